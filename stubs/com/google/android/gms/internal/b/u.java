package com.google.android.gms.internal.b;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the component that holds
 * the context holder and makes the service client y, and is told of its connects and disconnects.
 */
public class u {
    private final w a;
    private y b;

    public u(w contextHolder) {
        this.a = contextHolder;
    }

    public Context a() {
        return a.a();
    }

    /** The client of the device's analytics service, made and initialised on first use. */
    public synchronized y b() {
        if (b == null) {
            b = new y(this);
            b.z();
        }
        return b;
    }

    public ca.a_2 c() {
        return new ca.a_2() {
            @Override
            public long a() {
                return SystemClock.elapsedRealtime();
            }
        };
    }

    /** Disconnected from the device's analytics service. */
    void e() {
        Log.v("GAv4", "AnalyticsService disconnected");
    }

    /** Connected to the device's analytics service. */
    void f() {
        Log.v("GAv4", "AnalyticsService connected");
    }
}
