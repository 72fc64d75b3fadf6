/*
 * Holds one g object, obtained in the constructor from the context and an XML resource id. Each
 * public method assembles a value through chained builder-style calls on a nested type of d, then
 * hands it to that held object. The methods share only that field, so they can be called in any
 * order after construction.
 */
package mobi.obvalia.android.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.g;

public class AnalyticsTracker {
    private final g tracker;

    public AnalyticsTracker(final Context ctx, final int resId) {
        tracker = c.a(ctx).a(resId);
    }

    /**
     * Two calls are made: a with the screen name first, then a second value carrying the variant
     * under index 1. A null or empty variant is sent as "unknown".
     */
    public void trackScreen(final String variant, final String name) {
        tracker.a(name);
        tracker.a(new d.a_2()
                .a(1, TextUtils.isEmpty(variant) ? "unknown" : variant)
                .a());
    }

    public void trackEvent(final String category, final String action, final String label) {
        tracker.a(new d.b()
                .a(category)
                .b(action)
                .c(label)
                .a());
    }

    /**
     * Builds the same chain as trackEvent, with time added through one more a call before the
     * final build.
     */
    public void trackTimedEvent(final String category, final String action, final String label, final Long time) {
        tracker.a(new d.b()
                .a(category)
                .b(action)
                .c(label)
                .a(time)
                .a());

    }

    public void trackFlag(final String name, final boolean value) {
        tracker.a(new d.c()
                .a(name)
                .a(value)
                .a());

    }

    /**
     * Builds the same chain as trackEvent but without the label step.
     */
    public void trackAction(final String category, final String action) {
        tracker.a(new d.b().a(category).b(action).a());

    }

}
