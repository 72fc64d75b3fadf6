package com.google.android.gms.analytics;

import com.google.android.gms.internal.b.bi;
import com.google.android.gms.internal.b.u;
import com.google.android.gms.internal.b.y;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a tracker. Each hit gets
 * the tracking id and the current screen name, and goes to the device's analytics service
 * through the component's y.
 */
public class g {
    private final u a;
    private final String b;
    private String c;

    g(u component, String trackingId) {
        this.a = component;
        this.b = trackingId;
    }

    /** The screen name of the hits after this call. */
    public void a(String screenName) {
        this.c = screenName;
    }

    public void a(Map<String, String> fields) {
        final Map<String, String> hit = new HashMap<String, String>(fields);
        hit.put("trackingId", b);
        if (c != null) {
            hit.put("screen", c);
        }
        final y client = a.b();
        client.c();
        client.a(new bi(hit, System.currentTimeMillis(), true));
    }
}
