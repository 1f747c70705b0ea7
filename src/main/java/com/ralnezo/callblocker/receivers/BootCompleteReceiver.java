package com.ralnezo.callblocker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ralnezo.callblocker.services.StatusBarService;

import app.core.PreferenceStore;

/**
 * Runs after device boot to restore the status bar service, using the same two-switch check as the
 * splash screen.
 */
public final class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the status bar service only when both the icon and the blocker are switched on
        try {
            PreferenceStore instance = PreferenceStore.Companion.getInstance(context);
            if (!instance.getBoolean("status_bar_icon_switch")) {
                return;
            }
            if (!instance.getBoolean("CALL_BlOCKER_SWITCH")) {
                return;
            }
        } catch (IllegalStateException unused) {
            // Switches that cannot be read are not known to be on.
            return;
        }
        // The service is started in the foreground, so it must go to the foreground promptly after
        // starting.
        Intent serviceIntent = new Intent(context, StatusBarService.class);
        serviceIntent.setAction("clb_const_10");
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
