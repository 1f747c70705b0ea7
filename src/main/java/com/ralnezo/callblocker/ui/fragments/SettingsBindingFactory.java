/*
 * Turns an inflated settings layout root into a FragmentSettingsBinding by looking up 31 child
 * views by resource id and handing them, with the root, to the binding's constructor. invoke walks
 * the ids in a fixed order and stops at the first lookup that returns null. The local id always
 * holds the id currently being looked up, so the failure path can name exactly which view the
 * layout lacks. SettingsFragment builds its view-binding delegate with the shared INSTANCE, so the
 * settings screen's binding is produced by this method.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralnezo.callblocker.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ui.binding.FragmentSettingsBinding;
import functions.UnaryFunction;
import references.FunctionRef;
import views.ViewUtils;

/**
 * Exposes FragmentSettingsBinding's bind as a one-argument function: FunctionRef carries the
 * descriptive name and signature, and UnaryFunction supplies the invoke entry point that does the
 * actual work.
 */
public final class SettingsBindingFactory extends FunctionRef implements UnaryFunction {
    /**
     * Shared instance passed to SettingsFragment's binding delegate; invoke keeps no fields, so
     * one instance can serve repeated calls across view recreations.
     */
    public static final SettingsBindingFactory INSTANCE = new SettingsBindingFactory();

    /**
     * Describes the target to FunctionRef as the bind method on FragmentSettingsBinding, taking a
     * View and returning the binding; invoke below does not read these descriptor strings.
     */
    public SettingsBindingFactory() {
        super(1, FragmentSettingsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/ralnezo/callblocker/databinding/FragmentSettingsBinding;", 0);
    }

    /**
     * Builds the binding for the given root. The argument must be a View, and the root itself must
     * be a NestedScrollView, because both are cast without checks.
     */
    @Override
    public Object invoke(Object obj) {
        // Casting first means a non-View argument fails with ClassCastException before any lookup
        // is attempted.
        View view = (View) obj;
        // id is reassigned to the next resource id just before each lookup, so when a lookup
        // returns null and control falls out of the nested ifs, id still names the view that was
        // missing.
        int id = R.id.cbBlockAllCalls;
        // Lookups go in this order: checkboxes, icons, row layouts, switch, then text views. A
        // null result means the layout has no child with that id, and every lookup nested below it
        // is skipped.
        CheckBox cbBlockAllCalls = (CheckBox) ViewUtils.findChildView(view, R.id.cbBlockAllCalls);
        if (cbBlockAllCalls != null) {
            // Each step repeats the same pattern: set id, look up the view, then descend only if
            // it is non-null. The checkbox results become the toggles SettingsFragment restores
            // from and writes back to preferences.
            id = R.id.cbBlockPrivateNumber;
            CheckBox cbBlockPrivateNumber = (CheckBox) ViewUtils.findChildView(view, R.id.cbBlockPrivateNumber);
            if (cbBlockPrivateNumber != null) {
                id = R.id.cbBlockUnknownNumber;
                CheckBox cbBlockUnknownNumber = (CheckBox) ViewUtils.findChildView(view, R.id.cbBlockUnknownNumber);
                if (cbBlockUnknownNumber != null) {
                    id = R.id.cbNotification;
                    CheckBox cbNotification = (CheckBox) ViewUtils.findChildView(view, R.id.cbNotification);
                    if (cbNotification != null) {
                        // cbStatusBarIcon is the last checkbox; SettingsFragment ties it to the
                        // status_bar_icon_switch preference and to starting or stopping the status
                        // bar service.
                        id = R.id.cbStatusBarIcon;
                        CheckBox cbStatusBarIcon = (CheckBox) ViewUtils.findChildView(view, R.id.cbStatusBarIcon);
                        if (cbStatusBarIcon != null) {
                            // The eight icons come next. SettingsFragment never reads them, but
                            // they are still required, so an icon missing from the layout makes
                            // binding fail.
                            id = R.id.icon_block_all_calls;
                            ImageView iconBlockAllCalls = (ImageView) ViewUtils.findChildView(view, R.id.icon_block_all_calls);
                            if (iconBlockAllCalls != null) {
                                id = R.id.icon_call_blocker;
                                ImageView iconCallBlocker = (ImageView) ViewUtils.findChildView(view, R.id.icon_call_blocker);
                                if (iconCallBlocker != null) {
                                    id = R.id.icon_notifications;
                                    ImageView iconNotifications = (ImageView) ViewUtils.findChildView(view, R.id.icon_notifications);
                                    if (iconNotifications != null) {
                                        id = R.id.icon_private_number;
                                        ImageView iconPrivateNumber = (ImageView) ViewUtils.findChildView(view, R.id.icon_private_number);
                                        if (iconPrivateNumber != null) {
                                            id = R.id.icon_status_bar_icon;
                                            ImageView iconStatusBarIcon = (ImageView) ViewUtils.findChildView(view, R.id.icon_status_bar_icon);
                                            if (iconStatusBarIcon != null) {
                                                id = R.id.icon_theme;
                                                ImageView iconTheme = (ImageView) ViewUtils.findChildView(view, R.id.icon_theme);
                                                if (iconTheme != null) {
                                                    id = R.id.icon_unknown_number;
                                                    ImageView iconUnknownNumber = (ImageView) ViewUtils.findChildView(view, R.id.icon_unknown_number);
                                                    if (iconUnknownNumber != null) {
                                                        id = R.id.icon_whitelist;
                                                        ImageView iconWhitelist = (ImageView) ViewUtils.findChildView(view, R.id.icon_whitelist);
                                                        if (iconWhitelist != null) {
                                                            // The eight row layouts are the click targets
                                                            // SettingsFragment wires to onClick. Each must be
                                                            // present before the root cast below is reached.
                                                            id = R.id.rlBlockAllCalls;
                                                            RelativeLayout rlBlockAllCalls = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlBlockAllCalls);
                                                            if (rlBlockAllCalls != null) {
                                                                id = R.id.rlBlockPrivateNumber;
                                                                RelativeLayout rlBlockPrivateNumber = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlBlockPrivateNumber);
                                                                if (rlBlockPrivateNumber != null) {
                                                                    id = R.id.rlBlockUnknownNumber;
                                                                    RelativeLayout rlBlockUnknownNumber = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlBlockUnknownNumber);
                                                                    if (rlBlockUnknownNumber != null) {
                                                                        id = R.id.rlCallBlocker;
                                                                        RelativeLayout rlCallBlocker = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlCallBlocker);
                                                                        if (rlCallBlocker != null) {
                                                                            id = R.id.rlNotifications;
                                                                            RelativeLayout rlNotifications = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlNotifications);
                                                                            if (rlNotifications != null) {
                                                                                id = R.id.rlStatusBarIcon;
                                                                                RelativeLayout rlStatusBarIcon = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlStatusBarIcon);
                                                                                if (rlStatusBarIcon != null) {
                                                                                    id = R.id.rlTheme;
                                                                                    RelativeLayout rlTheme = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlTheme);
                                                                                    if (rlTheme != null) {
                                                                                        id = R.id.rlWhitelist;
                                                                                        RelativeLayout rlWhitelist = (RelativeLayout) ViewUtils.findChildView(view, R.id.rlWhitelist);
                                                                                        if (rlWhitelist != null) {
                                                                                            // The root is cast only after all row layouts are
                                                                                            // found. A root that is not a NestedScrollView
                                                                                            // therefore throws ClassCastException here, not the
                                                                                            // missing-view exception at the end.
                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                            // The switch lookup comes after the cast, so a
                                                                                            // failing cast is reported before a missing switch
                                                                                            // would be.
                                                                                            id = R.id.switchCallBlocker;
                                                                                            SwitchMaterial switchCallBlocker = (SwitchMaterial) ViewUtils.findChildView(view, R.id.switchCallBlocker);
                                                                                            if (switchCallBlocker != null) {
                                                                                                // The nine text views come last; in
                                                                                                // SettingsFragment, only the theme subtitle has its
                                                                                                // text changed at runtime.
                                                                                                id = R.id.tv_block_all_calls;
                                                                                                TextView tvBlockAllCalls = (TextView) ViewUtils.findChildView(view, R.id.tv_block_all_calls);
                                                                                                if (tvBlockAllCalls != null) {
                                                                                                    id = R.id.tv_block_private_number;
                                                                                                    TextView tvBlockPrivateNumber = (TextView) ViewUtils.findChildView(view, R.id.tv_block_private_number);
                                                                                                    if (tvBlockPrivateNumber != null) {
                                                                                                        id = R.id.tv_block_unknown_number;
                                                                                                        TextView tvBlockUnknownNumber = (TextView) ViewUtils.findChildView(view, R.id.tv_block_unknown_number);
                                                                                                        if (tvBlockUnknownNumber != null) {
                                                                                                            id = R.id.tv_call_blocker_title;
                                                                                                            TextView tvCallBlockerTitle = (TextView) ViewUtils.findChildView(view, R.id.tv_call_blocker_title);
                                                                                                            if (tvCallBlockerTitle != null) {
                                                                                                                id = R.id.tv_notification_title;
                                                                                                                TextView tvNotificationTitle = (TextView) ViewUtils.findChildView(view, R.id.tv_notification_title);
                                                                                                                if (tvNotificationTitle != null) {
                                                                                                                    id = R.id.tv_status_bar_icon_title;
                                                                                                                    TextView tvStatusBarIconTitle = (TextView) ViewUtils.findChildView(view, R.id.tv_status_bar_icon_title);
                                                                                                                    if (tvStatusBarIconTitle != null) {
                                                                                                                        // tvThemeSubtitle is the view SettingsFragment
                                                                                                                        // rewrites with the current theme name, both on view
                                                                                                                        // creation and whenever the current_theme preference
                                                                                                                        // changes.
                                                                                                                        id = R.id.tvThemeSubtitle;
                                                                                                                        TextView tvThemeSubtitle = (TextView) ViewUtils.findChildView(view, R.id.tvThemeSubtitle);
                                                                                                                        if (tvThemeSubtitle != null) {
                                                                                                                            id = R.id.tv_theme_title;
                                                                                                                            TextView tvThemeTitle = (TextView) ViewUtils.findChildView(view, R.id.tv_theme_title);
                                                                                                                            if (tvThemeTitle != null) {
                                                                                                                                // This is the last required view. Once it is found,
                                                                                                                                // every lookup has succeeded and the method returns
                                                                                                                                // without reaching the failure path.
                                                                                                                                id = R.id.tv_whitelist_title;
                                                                                                                                TextView tvWhitelistTitle = (TextView) ViewUtils.findChildView(view, R.id.tv_whitelist_title);
                                                                                                                                if (tvWhitelistTitle != null) {
                                                                                                                                    // The arguments are positional and must match
                                                                                                                                    // FragmentSettingsBinding's constructor order. The
                                                                                                                                    // root appears both first and again after
                                                                                                                                    // rlWhitelist, so reordering lookups must not
                                                                                                                                    // reorder this list.
                                                                                                                                    return new FragmentSettingsBinding(nestedScrollView, cbBlockAllCalls, cbBlockPrivateNumber, cbBlockUnknownNumber, cbNotification, cbStatusBarIcon, iconBlockAllCalls, iconCallBlocker, iconNotifications, iconPrivateNumber, iconStatusBarIcon, iconTheme, iconUnknownNumber, iconWhitelist, rlBlockAllCalls, rlBlockPrivateNumber, rlBlockUnknownNumber, rlCallBlocker, rlNotifications, rlStatusBarIcon, rlTheme, rlWhitelist, nestedScrollView, switchCallBlocker, tvBlockAllCalls, tvBlockPrivateNumber, tvBlockUnknownNumber, tvCallBlockerTitle, tvNotificationTitle, tvStatusBarIconTitle, tvThemeSubtitle, tvThemeTitle, tvWhitelistTitle);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if the layout lacks
        // cbNotification, the first three checkbox lookups succeed, id was last set to
        // R.id.cbNotification, and getResourceName turns it into the full resource name used in
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        // Callers see a NullPointerException for an incomplete layout; the appended resource name
        // pinpoints which id the layout has to provide.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
