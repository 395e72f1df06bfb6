/*
 * Creates one SyncAdapter with the service and returns that adapter's binder on each bind.
 */
package com.belnono.app.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the sync framework the app's SyncAdapter (res/xml/syncadapter.xml).
 */
public class SyncService extends Service {

    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        // The adapter is built here and not in onBind, so every bind returns the same adapter. It
        // takes the application context, which lives as long as the process.
        syncAdapter = new SyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
