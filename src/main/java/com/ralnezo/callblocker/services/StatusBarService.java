package com.ralnezo.callblocker.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class StatusBarService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
