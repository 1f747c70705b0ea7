/*
 * Api26 forwards to ContextCompat.startForegroundService, which calls startForegroundService on
 * API 26 and later and startService below that.
 */
package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class ForegroundServiceHelper {
    public static final class Api26 {
        public static void startForegroundService(Context context, Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
