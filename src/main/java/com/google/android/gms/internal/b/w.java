/*
 * Keeps the application context derived from the given context; fields a and b both hold that same
 * object, so a() and b() always return one context.
 */
package com.google.android.gms.internal.b;

import android.content.Context;

public final class w {
    private final Context b;
    private final Context a;

    public w(Context context) {
        super();
        com.google.android.gms.common.internal.ab.a(context);
        Context applicationContext = context.getApplicationContext();
        // The message names the case where getApplicationContext returns null instead of a
        // context.
        com.google.android.gms.common.internal.ab.a(applicationContext, "Application context can't be null");
        this.a = applicationContext;
        this.b = this.a;
    }

    public final Context a() {
        return this.a;
    }

    public final Context b() {
        return this.b;
    }
}
