package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the one instance that unbinds
 * service connections.
 */
public class a_2 {
    private static final a_2 b = new a_2();

    public static a_2 a() {
        return b;
    }

    public void a(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }
}
