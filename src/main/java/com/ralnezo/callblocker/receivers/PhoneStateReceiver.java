package com.ralnezo.callblocker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.call.CallBlocker;
import app.core.PreferenceStore;

/**
 * Hears incoming calls: while the call blocker is switched on, a ringing call with its number is
 * handed to a {@link CallBlocker}, which decides on its own executor, off the main thread.
 */
public final class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the ringing state counts; offhook and idle broadcasts for the same call return
        // here.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                || !TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            return;
        }
        // The number comes only to apps allowed to read the call log; a broadcast without it is skipped.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // The switch is read on every ring, so turning it off applies from the next call.
        if (number == null || !PreferenceStore.Companion.getInstance(context).getBoolean("CALL_BlOCKER_SWITCH")) {
            return;
        }
        // A new blocker, with its own executor, is made for every ringing broadcast.
        CallBlocker blocker = new CallBlocker(context, number);
        blocker.executor.execute(blocker);
        // Its thread ends once the decision has run.
        blocker.executor.shutdown();
    }
}
