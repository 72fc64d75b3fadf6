package com.google.android.gms.internal.b;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: y's inactivity task.
 */
final class z extends ax {
    private final y d;

    z(y client, u component) {
        super(component);
        this.d = client;
    }

    @Override
    void a() {
        d.f();
    }
}
