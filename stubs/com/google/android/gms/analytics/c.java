package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.internal.b.u;
import com.google.android.gms.internal.b.w;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the one analytics instance,
 * which makes the trackers.
 */
public final class c {
    private static c a;
    private final u b;

    private c(u component) {
        this.b = component;
    }

    public static synchronized c a(Context context) {
        if (a == null) {
            a = new c(new u(new w(context)));
        }
        return a;
    }

    /**
     * A tracker for the tracker XML resId, whose string "ga_trackingId" is the tracking id.
     */
    public g a(int resId) {
        String trackingId = null;
        final XmlResourceParser parser = b.a().getResources().getXml(resId);
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            Log.w("GAv4", "Error reading tracker configuration", e);
        } finally {
            parser.close();
        }
        return new g(b, trackingId);
    }
}
