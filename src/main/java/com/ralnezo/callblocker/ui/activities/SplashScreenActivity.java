/*
 * At launch, either goes straight to the home screen or shows a terms screen first. The home
 * screen opens at once only when the terms were agreed and every required permission is held;
 * otherwise the terms layout is shown with a continue button. The result of the permission request
 * is handled by a callback registered when the activity is constructed. The launch step may start
 * the status bar service, turns off switches whose permissions are missing, opens the home
 * activity and closes this one.
 */
package com.ralnezo.callblocker.ui.activities;

import app.contacts.ClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.splashscreen.SplashScreen;

import app.base.BaseActivity;
import app.base.PermissionResultCallback;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.services.StatusBarService;

import app.core.PermissionUtils;
import app.core.PreferenceStore;

@SuppressLint({"CustomSplashScreen"})
public final class SplashScreenActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public PreferenceStore appPrefs;
    // Registered as a field initializer, because the result API needs registration before the
    // activity is started.
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), new PermissionResultCallback(this, 0));

    // The service check runs before the switch resets below, but both use the same permission
    // test. So when permissions are missing, the service is not started and the blocker switch is
    // turned off.
    public final void launchHome() {
        // Start the status bar service only when both the icon and the blocker are switched on
        statusBar:
        {
            try {
                PreferenceStore preferences = PreferenceStore.Companion.getInstance(this);
                if (!preferences.getBoolean("status_bar_icon_switch")) {
                    break statusBar;
                }
                if (!preferences.getBoolean("CALL_BlOCKER_SWITCH")) {
                    break statusBar;
                }
                // A missing permission turns the blocker switch off below, so the icon stays off too.
                if (!PermissionUtils.hasAllPermissions(this, PermissionUtils.requiredPermissions)) {
                    break statusBar;
                }
            } catch (IllegalStateException ignored) {
                // Switches that cannot be read are not known to be on.
                break statusBar;
            }
            Intent serviceIntent = new Intent(this, StatusBarService.class);
            serviceIntent.setAction("clb_const_10");
            ContextCompat.startForegroundService(this, serviceIntent);
        }
        PermissionUtils permissionUtils = PermissionUtils.instance;
        if (!PermissionUtils.hasAllPermissions(this, PermissionUtils.requiredPermissions)) {
            this.appPrefs.put("CALL_BlOCKER_SWITCH", Boolean.FALSE);
        }
        // On API 23 and later, the unknown-number blocking switch is turned off unless the
        // contacts permission check reports it granted, since that feature needs to read contacts.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != 0) {
            this.appPrefs.put("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", Boolean.FALSE);
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    // Every close of this screen, including the one from launchHome, goes through this transition.
    @Override
    public void finish() {
        overridePendingTransition(17432576, 17432577);
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int sdkInt = Build.VERSION.SDK_INT;
        SplashScreen.installSplashScreen(this);
        PreferenceStore instance = PreferenceStore.Companion.getInstance(this);
        this.appPrefs = instance;
        // This fast path returns before any layout is inflated, so a returning user with all
        // permissions never sees the terms screen.
        if (instance.getBoolean("IS_TERM_AGREED")) {
            PermissionUtils permissionUtils = PermissionUtils.instance;
            if (PermissionUtils.hasAllPermissions(this, PermissionUtils.requiredPermissions)) {
                launchHome();
                return;
            }
        }
        setContentView((int) R.layout.activity_splash_screen);
        ((Button) findViewById(R.id.btn_continue)).setOnClickListener(new ClickListener(this));
        String string = getString(R.string.backtracking_terms, "https://vendor.example/privacy_policy.html", "https://vendor.example/terms_of_use.html");
        TextView textView = (TextView) findViewById(R.id.tv_terms);
        // The terms text is clickable only with this movement method, which opens its links.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spanned;
        // API 24 and later use the overload that takes flags, and older versions use the
        // single-argument form.
        if (sdkInt >= 24) {
            spanned = Html.fromHtml(string, 63);
        } else {
            spanned = Html.fromHtml(string);
        }
        textView.setText(spanned);
    }
}
