/*
 * Sends one hit through each AnalyticsTracker method and checks the lines logged under the
 * AnalyticsService tag. The test expects exactly one line per call, in call order, so list index i
 * matches the i-th call.
 */
package mobi.obvalia.android.analytics;

import mobi.obvalia.android.moodscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Test
    public void eachCallSendsOneHitWithItsFields() {
        final AnalyticsTracker tracker = new AnalyticsTracker(RuntimeEnvironment.getApplication(), R.xml.global_tracker);
        // A null variation, which the next checks expect to be reported as unknown.
        tracker.trackScreen(null, "Scanner");
        tracker.trackEvent("dialog", "rate", "Later");
        tracker.trackTimedEvent("scan", "done", "ok", 42L);
        tracker.trackFlag("vibration", false);
        tracker.trackAction("menu", "about");
        final List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("AnalyticsService");
        assertEquals(5, hits.size());
        for (ShadowLog.LogItem hit : hits) {
            // Every hit, events included, must carry the tracking id and the screen name, so the
            // screen set by trackScreen sticks to later hits.
            assertTrue(hit.msg, hit.msg.contains("trackingId=UA-00000000-0") && hit.msg.contains("screen=Scanner"));
        }
        assertTrue(hits.get(0).msg.contains("type=screenview") && hits.get(0).msg.contains("dimension1=unknown"));
        assertTrue(hits.get(1).msg.contains("category=dialog") && hits.get(1).msg.contains("action=rate")
                && hits.get(1).msg.contains("label=Later"));
        // The long given to trackTimedEvent shows up as the hit's value.
        assertTrue(hits.get(2).msg.contains("value=42"));
        assertTrue(hits.get(3).msg.contains("type=flag") && hits.get(3).msg.contains("name=vibration")
                && hits.get(3).msg.contains("value=false"));
        // trackAction takes no label, and its hit must carry no label field at all.
        assertTrue(hits.get(4).msg.contains("action=about") && !hits.get(4).msg.contains("label="));
    }
}
