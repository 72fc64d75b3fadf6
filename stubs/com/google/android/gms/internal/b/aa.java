package com.google.android.gms.internal.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: y's connection to the device's
 * analytics service.
 */
final class aa implements ServiceConnection {
    private final y a;

    aa(y client) {
        this.a = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        a.a(a());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.a(name);
    }

    /** The device's analytics service. */
    bj a() {
        return new bj();
    }
}
