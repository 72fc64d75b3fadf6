/*
 * Checks WidgetBadgeProvider through Robolectric's widget manager. Each test instance creates one
 * widget with the widget_badge layout. badge() looks the image up again on every call, so it
 * reflects the widget's current views. One test shows a result and expects the picture and the tap
 * to reach the widget; the other sends an update with no scan behind it.
 */
package mobi.obvalia.android.moodscanner;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import mobi.obvalia.android.moodscanner.widget.WidgetBadgeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetBadgeProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final int id = widgets.createWidget(WidgetBadgeProvider.class, R.layout.widget_badge);

    private ImageView badge() {
        return (ImageView) widgets.getViewFor(id).findViewById(R.id.widget_badge_image);
    }

    @Test
    public void aShownResultReachesTheWidget() {
        // Showing a result is expected to update the widget with a badge bitmap 480 pixels wide.
        MoodScannerActivityTest.showResult();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(480, ((BitmapDrawable) badge().getDrawable()).getBitmap().getWidth());
        // Tapping the badge must start MoodScannerActivity from the application context.
        badge().performClick();
        assertEquals(MoodScannerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoBadgeFileAnUpdateLeavesTheWidget() {
        // No scan has run, so no badge file exists. An explicit update broadcast must then leave
        // the same drawable in place.
        final ImageView before = badge();
        context.sendBroadcast(new Intent(context, WidgetBadgeProvider.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before.getDrawable(), badge().getDrawable());
    }
}
