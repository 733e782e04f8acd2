package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase messaging's intent service (messaging is not served): it handles each intent handed to it. */
public abstract class EnhancedIntentService extends Service {
    public static int y;

    public abstract void a(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
