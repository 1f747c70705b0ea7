package com.ralnezo.callblocker.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.activities.HomeActivity;

/**
 * Shows an ongoing notification while the call blocker is on: "clb_const_10" puts the service in
 * the foreground, "clb_const_11" takes it out and stops it.
 */
public final class StatusBarService extends Service {
    private static final String CHANNEL_ID = "channel_id_STATUS_BAR";
    /**
     * A fixed id means a repeated start updates the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Callers start both actions with startForegroundService, so even a stop must first go to
        // the foreground, or the platform ends the app.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null && "clb_const_11".equals(intent.getAction())) {
            // STOP_FOREGROUND_REMOVE takes the notification down along with the foreground state.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
        // Not sticky: a restart without an intent could not go to the foreground from the background.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        // Channels exist from API 26. Creating one that already exists is allowed and keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.status_bar_channel), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // FLAG_IMMUTABLE sets the mutability that API 31 and later require; a tap opens
        // HomeActivity.
        PendingIntent openApp = PendingIntent.getActivity(this, 1, new Intent(this, HomeActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_call_blocker)
                .setContentTitle(getString(R.string.status_bar_title))
                .setContentText(getString(R.string.status_bar_text))
                .setContentIntent(openApp)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }
}
