/*
 * Settings screen that mirrors a set of boolean preferences onto a master switch and five
 * checkboxes, writes each toggle back to the PreferenceStore, and starts or stops StatusBarService
 * when the blocker or status bar icon settings change. onViewCreated fetches the store, restores
 * the checked states and only then attaches listeners. Row taps are forwarded to the matching
 * control by performClick, so both taps and direct toggles end in onCheckedChanged. The fragment
 * also listens for preference changes to refresh the theme subtitle, and it unregisters that
 * listener in onDestroyView.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.services.StatusBarService;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;

import java.util.Objects;

import compat.ForegroundServiceHelper;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import app.core.PermissionUtils;
import app.core.PreferenceStore;
import app.core.ThemeRepository;
import app.ui.binding.FragmentSettingsBinding;
import app.fragments.loaders.PermissionCallback;
import kotlin.UninitializedPropertyAccessException;
import reflection.PropertyInfo;
import references.PropertyRef;
import views.ViewUtils;

/**
 * One fragment acts as click listener for the rows, checked-change listener for the toggles, and
 * preference listener for theme updates.
 */
public final class SettingsFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the property metadata that getBinding passes to the binding delegate; index 0
     * describes the binding property.
     */
    public static final PropertyInfo[] $$delegatedProperties;

    static {
        // Built once per class, so every getBinding call reuses the same descriptor.
        PropertyInfo[] properties = new PropertyInfo[1];
        properties[0] = new PropertyRef(SettingsFragment.class, "binding",
                "getBinding()Lcom/ralnezo/callblocker/databinding/FragmentSettingsBinding;", 0);
        $$delegatedProperties = properties;
    }

    /**
     * Set in onViewCreated. Until then it is null, and any method that reads it throws
     * UninitializedPropertyAccessException.
     */
    public PreferenceStore appPreferences;
    /**
     * Registered at construction, as registerForActivityResult requires; onClick launches it to
     * request READ_CONTACTS, and the result is handed to PermissionCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new RequestPermission(),
            new PermissionCallback(this, 0)
    );
    /**
     * Resolves the view binding through SettingsBindingFactory.INSTANCE. getBinding reads it, so
     * it is usable only while the fragment has a view.
     */
    public final FragmentViewBindingDelegate bindingDelegate = new FragmentViewBindingDelegate(
            this,
            SettingsBindingFactory.INSTANCE
    );

    /**
     * Passes the layout to Fragment, which inflates it; SettingsBindingFactory then binds that
     * inflated root.
     */
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    /**
     * Unregisters the preference listener before the view goes away. Otherwise theme changes would
     * reach onSharedPreferenceChanged and call getBinding after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        PreferenceStore preferenceStore = this.appPreferences;
        if (preferenceStore != null) {
            Objects.requireNonNull(preferenceStore);
            preferenceStore.prefs.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroyView();
            return;
        }
        // Thrown when the view is destroyed without onViewCreated ever having set the store.
        throw new UninitializedPropertyAccessException("lateinit property appPref has not been initialized");
    }

    /**
     * The order matters: the store is fetched and the listener registered, then saved states are
     * pushed into the controls, and only after that are the listeners attached.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        PreferenceStore instance = PreferenceStore.Companion.getInstance(requireContext());
        this.appPreferences = instance;
        // Fails fast with NullPointerException if getInstance returned null, before registerOn...
        // would be called on it.
        Objects.requireNonNull(instance);
        instance.prefs.registerOnSharedPreferenceChangeListener(this);
        FragmentSettingsBinding binding = getBinding();
        SwitchCompat switchCompat = binding.switchCallBlocker;
        PreferenceStore preferenceStore = this.appPreferences;
        if (preferenceStore != null) {
            // The setChecked calls run before any OnCheckedChangeListener is attached, so
            // restoring state does not write preferences back or start the service.
            switchCompat.setChecked(preferenceStore.getBoolean("CALL_BlOCKER_SWITCH"));
            binding.cbBlockAllCalls.setChecked(preferenceStore.getBoolean("CALL_BLOCK_ALL_CALLS_SWITCH"));
            binding.cbBlockUnknownNumber.setChecked(preferenceStore.getBoolean("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH"));
            binding.cbBlockPrivateNumber.setChecked(preferenceStore.getBoolean("CALL_BLOCK_PRIVATE_NUMBER_SWITCH"));
            binding.cbStatusBarIcon.setChecked(preferenceStore.getBoolean("status_bar_icon_switch"));
            binding.cbNotification.setChecked(preferenceStore.getBoolean("NOTIFICATION_SWITCH"));
            // With the blocker off, every block row is hidden. With it on, nothing is hidden here,
            // because the layout's initial visibility is kept.
            if (!binding.switchCallBlocker.isChecked()) {
                updateBlockLayouts(false);
            }
            // Example: blocker on and block-all checked leaves the block-all row visible but hides
            // the unknown-number and private-number rows, matching updateBlockLayouts(true).
            if (binding.cbBlockAllCalls.isChecked()) {
                RelativeLayout relativeLayout = binding.rlBlockUnknownNumber;
                ViewUtils.setVisible(relativeLayout, false);
                RelativeLayout relativeLayout2 = binding.rlBlockPrivateNumber;
                ViewUtils.setVisible(relativeLayout2, false);
            }
            TextView textView = binding.tvThemeSubtitle;
            // Shows the name of the theme ThemeRepository reports as current;
            // onSharedPreferenceChanged repeats this when the theme changes.
            textView.setText(ThemeRepository.getCurrentTheme(requireContext()).name);
            // All eight rows send taps to onClick, which either toggles the row's control or
            // navigates.
            binding.rlCallBlocker.setOnClickListener(this);
            binding.rlBlockAllCalls.setOnClickListener(this);
            binding.rlBlockUnknownNumber.setOnClickListener(this);
            binding.rlBlockPrivateNumber.setOnClickListener(this);
            binding.rlWhitelist.setOnClickListener(this);
            binding.rlTheme.setOnClickListener(this);
            binding.rlStatusBarIcon.setOnClickListener(this);
            binding.rlNotifications.setOnClickListener(this);
            // Attached last so that only user changes, including those from performClick in
            // onClick, reach onCheckedChanged.
            binding.switchCallBlocker.setOnCheckedChangeListener(this);
            binding.cbBlockAllCalls.setOnCheckedChangeListener(this);
            binding.cbBlockUnknownNumber.setOnCheckedChangeListener(this);
            binding.cbBlockPrivateNumber.setOnCheckedChangeListener(this);
            binding.cbStatusBarIcon.setOnCheckedChangeListener(this);
            binding.cbNotification.setOnCheckedChangeListener(this);
            return;
        }
        throw new UninitializedPropertyAccessException("lateinit property appPref has not been initialized");
    }

    /**
     * Dispatches on the toggle's id. Each branch writes its preference key, and the master switch
     * and status bar checkbox also send an intent to StatusBarService.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A null button gives a null id, which matches no branch and falls through to the silent
        // return below.
        Integer id = compoundButton == null ? null : compoundButton.getId();
        String str = "appPref";
        if (id != null && id.intValue() == R.id.switchCallBlocker) {
            PreferenceStore preferenceStore = this.appPreferences;
            if (preferenceStore != null) {
                // The write happens before the re-read below, so the CALL_BlOCKER_SWITCH check
                // there reads after the new value was stored.
                preferenceStore.put("CALL_BlOCKER_SWITCH", isChecked);
                Context context = requireContext();
                // Turning on starts the status bar service only when its icon is enabled; turning off always stops it
                boolean sendServiceIntent = true;
                if (isChecked) {
                    try {
                        // Example: turning the blocker on while status_bar_icon_switch is false
                        // sends no intent; turning it off skips this block and always sends the
                        // stop action.
                        PreferenceStore currentPreferences = PreferenceStore.Companion.getInstance(context);
                        if (!currentPreferences.getBoolean("status_bar_icon_switch") || !currentPreferences.getBoolean("CALL_BlOCKER_SWITCH")) {
                            sendServiceIntent = false;
                        }
                    } catch (IllegalStateException e) {
                        // no intent is sent when the preferences cannot be read
                        sendServiceIntent = false;
                    }
                }
                if (sendServiceIntent) {
                    Intent intent = new Intent(context, StatusBarService.class);
                    // Picks one action string for on and a different one for off; StatusBarService
                    // receives the intent either way.
                    intent.setAction(!isChecked ? "clb_const_11" : "clb_const_10");
                    // From API 26 on, the intent goes through startForegroundService; older
                    // versions use plain startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ForegroundServiceHelper.Api26.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                }
                // Runs on every master switch change, whether or not an intent was sent, so row
                // visibility always follows the switch.
                updateBlockLayouts(isChecked);
                return;
            }
        } else {
            // Each nested test peels off one checkbox id; a null id fails every equality test and
            // ends in the silent return.
            if (id == null || id.intValue() != R.id.cbBlockAllCalls) {
                if (id == null || id.intValue() != R.id.cbBlockUnknownNumber) {
                    if (id == null || id.intValue() != R.id.cbBlockPrivateNumber) {
                        if (id == null || id.intValue() != R.id.cbStatusBarIcon) {
                            if (id != null && id.intValue() == R.id.cbNotification) {
                                PreferenceStore preferenceStore = this.appPreferences;
                                if (preferenceStore != null) {
                                    preferenceStore.put("NOTIFICATION_SWITCH", isChecked);
                                    return;
                                }
                            } else {
                                // Ids that belong to no known toggle are ignored without touching
                                // the store.
                                return;
                            }
                        } else {
                            PreferenceStore preferenceStore = this.appPreferences;
                            if (preferenceStore != null) {
                                preferenceStore.put("status_bar_icon_switch", isChecked);
                                Context context = requireContext();
                                // Showing the icon needs the call blocker to be on as well; hiding it always stops the service
                                if (isChecked) {
                                    try {
                                        PreferenceStore currentPreferences = PreferenceStore.Companion.getInstance(context);
                                        // Both preferences must be true to start the service;
                                        // either one being false returns early with the preference
                                        // already written.
                                        if (!currentPreferences.getBoolean("status_bar_icon_switch")) {
                                            return;
                                        }
                                        if (!currentPreferences.getBoolean("CALL_BlOCKER_SWITCH")) {
                                            return;
                                        }
                                    } catch (IllegalStateException e) {
                                        // no intent is sent when the preferences cannot be read
                                        return;
                                    }
                                }
                                // Reached when the icon is being hidden, or when it is shown with
                                // the blocker also on.
                                Intent intent = new Intent(context, StatusBarService.class);
                                intent.setAction(!isChecked ? "clb_const_11" : "clb_const_10");
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ForegroundServiceHelper.Api26.startForegroundService(context, intent);
                                    return;
                                }
                                context.startService(intent);
                                return;
                            }
                        }
                    } else {
                        PreferenceStore preferenceStore = this.appPreferences;
                        if (preferenceStore != null) {
                            preferenceStore.put("CALL_BLOCK_PRIVATE_NUMBER_SWITCH", isChecked);
                            return;
                        }
                    }
                } else {
                    PreferenceStore preferenceStore = this.appPreferences;
                    if (preferenceStore != null) {
                        preferenceStore.put("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", isChecked);
                        return;
                    }
                }
            } else {
                PreferenceStore preferenceStore = this.appPreferences;
                if (preferenceStore != null) {
                    // Checking block-all hides the unknown and private rows, and unchecking shows
                    // them, without consulting the master switch.
                    preferenceStore.put("CALL_BLOCK_ALL_CALLS_SWITCH", isChecked);
                    RelativeLayout relativeLayout = getBinding().rlBlockUnknownNumber;
                    ViewUtils.setVisible(relativeLayout, !isChecked);
                    RelativeLayout relativeLayout2 = getBinding().rlBlockPrivateNumber;
                    ViewUtils.setVisible(relativeLayout2, !isChecked);
                    return;
                }
            }
            // Reached when a checkbox branch matched but the store was never set; str supplies the
            // property name for the message.
            throw new UninitializedPropertyAccessException("lateinit property " + str + " has not been initialized");
        }
        // Same failure for the master switch branch.
        throw new UninitializedPropertyAccessException("lateinit property " + str + " has not been initialized");
    }

    /**
     * A null view or an unknown id does nothing. Toggle rows call performClick so that the change
     * flows through onCheckedChanged exactly as a direct tap would.
     */
    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        if (id != null && id.intValue() == R.id.rlCallBlocker) {
            getBinding().switchCallBlocker.performClick();
        } else if (id != null && id.intValue() == R.id.rlBlockAllCalls) {
            getBinding().cbBlockAllCalls.performClick();
        } else if (id != null && id.intValue() == R.id.rlBlockUnknownNumber) {
            // Toggling block-unknown needs contact access. Without it, the tap only asks for the
            // permission, and the checkbox stays unchanged until the user taps again.
            if (!PermissionUtils.isGranted(this, "android.permission.READ_CONTACTS")) {
                permissionLauncher.launch("android.permission.READ_CONTACTS", null);
                return;
            }
            getBinding().cbBlockUnknownNumber.performClick();
        } else if (id != null && id.intValue() == R.id.rlBlockPrivateNumber) {
            getBinding().cbBlockPrivateNumber.performClick();
        } else if (id != null && id.intValue() == R.id.rlStatusBarIcon) {
            getBinding().cbStatusBarIcon.performClick();
        } else if (id != null && id.intValue() == R.id.rlNotifications) {
            getBinding().cbNotification.performClick();
        } else if (id != null && id.intValue() == R.id.rlWhitelist) {
            // The whitelist and theme rows open other destinations through navigation actions
            // instead of toggling anything.
            ViewUtils.navigate(this, R.id.action_settings_to_whitelist);
        } else if (id != null && id.intValue() == R.id.rlTheme) {
            ViewUtils.navigate(this, R.id.action_settingsFragment_to_themeDialog);
        }
    }

    /**
     * Only current_theme changes are acted on; other preference keys, including those this
     * fragment writes, are ignored here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (Objects.equals(str, "current_theme")) {
            TextView textView = getBinding().tvThemeSubtitle;
            textView.setText(ThemeRepository.getCurrentTheme(requireContext()).name);
        }
    }

    /**
     * Shared by onViewCreated and the master switch branch to keep the block rows consistent with
     * both the switch and block-all.
     */
    public final void updateBlockLayouts(boolean isCallBlockerOn) {
        FragmentSettingsBinding binding = getBinding();
        // The sub-options are only visible if the master blocker switch is on AND the "block all" switch is off.
        boolean showSubOptions = isCallBlockerOn && !binding.cbBlockAllCalls.isChecked();

        // Example: blocker on and block-all unchecked gives showSubOptions true, so all three rows
        // show; blocker off hides all three no matter what block-all says.
        ViewUtils.setVisible(binding.rlBlockAllCalls, isCallBlockerOn);
        ViewUtils.setVisible(binding.rlBlockUnknownNumber, showSubOptions);
        ViewUtils.setVisible(binding.rlBlockPrivateNumber, showSubOptions);
    }

    /**
     * Reads the binding through the delegate using the descriptor built in the static block; call
     * it only while the view exists.
     */
    public final FragmentSettingsBinding getBinding() {
        return (FragmentSettingsBinding) bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }
}
