package com.google.android.gms.internal.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the base of the component's
 * parts: logging, the initialised check, the context.
 */
public abstract class s {
    private final u c;
    private boolean d;

    protected s(u component) {
        this.c = component;
    }

    /** Called once by z(). */
    protected abstract void a();

    final void z() {
        a();
        d = true;
    }

    protected final void y() {
        if (!d) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected final u o() {
        return c;
    }

    protected final Context j() {
        return c.a();
    }

    protected final void a(String message, Object value) {
        Log.v("GAv4", message + ": " + value);
    }

    protected final void b(String message) {
        Log.v("GAv4", message);
    }
}
