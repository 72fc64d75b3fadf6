/*
 * Drives MoodScannerActivity on Robolectric the way a user would: touch events on the finger
 * image, menu and button clicks. It then checks view visibility, analytics log lines, started
 * intents, the vibrator and stored preferences. Within one test, every start() builds a new
 * activity in the same application, so preferences committed by an earlier one are read by the
 * next. Tests that wait on a scan sleep in real time and then idle the main looper, so they take
 * seconds each.
 */
package mobi.obvalia.android.moodscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.google.android.gms.ads.AdView;

import mobi.obvalia.android.moodscanner.b.ProgressTimer;
import mobi.obvalia.android.moodscanner.model.TouchAnalyzer;
import mobi.obvalia.android.moodscanner.view.a.AboutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoodScannerActivityTest {
    /**
     * One day in milliseconds, used to back-date the rater's stored launch date.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates, starts, resumes and shows a new activity; on a first run this also starts
     * InitialSetupActivity for result.
     */
    private static MoodScannerActivity start() {
        final MoodScannerActivity activity = Robolectric.buildActivity(MoodScannerActivity.class).setup().visible().get();
        // The action bar builds its menu on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one single-pointer event straight to the finger image at (x, 10). Only x and pressure
     * vary, because the picker reads path length and mean pressure; both times are now.
     */
    private static void touch(Activity activity, int action, float x, float pressure) {
        final long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.finger_image)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, pressure, 1, 0, 1, 1, 0, 0));
    }

    /**
     * The instruction text inside the scanner view, which tracks the scan's phase.
     */
    private static String instruction(Activity activity) {
        return ((TextView) activity.findViewById(R.id.scanner_view).findViewById(R.id.instruction_text)).getText().toString();
    }

    /**
     * Reads the state of the vibrator's shadow, not of a real device.
     */
    private static boolean vibrating() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /** Shows a result as the scanner's listener gets it. */
    static MoodScannerActivity showResult() {
        final MoodScannerActivity activity = start();
        // An empty trail has path 0 and pressure 0, so the picker lands on row 0, column 0, mood
        // 0.
        activity.onTrail(new TouchAnalyzer());
        activity.onAnalysisDone();
        idle();
        // Drops the setup request made by start(), so later checks of started activities see only
        // what the test itself caused.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void startShowsTheScannerTheAdAreaAndTheMenu() {
        final MoodScannerActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scanner_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_view).getVisibility());
        assertEquals(context.getString(R.string.instruction_touch_scanner), instruction(activity));
        // The container holds exactly one ad view at a time.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        // Checked because no vibration value is stored yet.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_vibration).isChecked());
        // The screen hit carries app.properties' variation.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsService").get(0).msg.contains("dimension1=default"));
    }

    @Test
    public void adsFallBackToAdmobAndBackToAmazon() {
        // Only created, so the first ad view is in place before any looper work. Idling swaps it
        // for an AdView, and onAdLoaded brings the AdLayout back.
        final MoodScannerActivity activity = Robolectric.buildActivity(MoodScannerActivity.class).create().get();
        final ViewGroup ads = (ViewGroup) activity.findViewById(R.id.ad_container);
        assertTrue(ads.getChildAt(0) instanceof AdLayout);
        idle();
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        activity.onAdLoaded(null, null);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdLayout);
    }

    @Test
    public void firstStartAsksForTheGenderOnce() {
        final MoodScannerActivity first = start();
        // No gender is stored yet, so onCreate asks for setup.
        final Intent setup = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(InitialSetupActivity.class.getName(), setup.getComponent().getClassName());
        // Delivering RESULT_OK runs onActivityResult, which commits Female. The next start finds
        // it and asks for nothing.
        shadowOf(first).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra("gender", "Female"));
        assertNull(shadowOf(start()).getNextStartedActivityForResult());
    }

    @Test
    public void holdingTheScannerShowsTheResult() throws Exception {
        final ActivityController<MoodScannerActivity> controller = Robolectric.buildActivity(MoodScannerActivity.class).setup();
        final MoodScannerActivity activity = controller.get();
        final View result = activity.findViewById(R.id.result_view);
        // Pressure 0.8 keeps the mean above 0.5, so the pick lands in column 1.
        touch(activity, MotionEvent.ACTION_DOWN, 10, 0.8f);
        assertTrue(vibrating());
        // Each move adds 10 px to the path, so it passes 300 px, the row 2 threshold, after 30
        // moves. The loop gives up after 150 steps, about 15 seconds.
        for (int i = 1; !instruction(activity).startsWith("Analyzing") && i < 150; i++) {
            Thread.sleep(100);
            touch(activity, MotionEvent.ACTION_MOVE, 10 + 10 * i, 0.8f);
            idle();
        }
        // The analysis is frozen while the activity is paused.
        controller.pause();
        // Five real seconds while paused must not bring up the result.
        Thread.sleep(5000);
        idle();
        assertEquals(View.GONE, result.getVisibility());
        controller.resume();
        // After resuming, the test polls up to about 15 seconds for the result to appear.
        for (int i = 0; result.getVisibility() != View.VISIBLE && i < 150; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scanner_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_share).getVisibility());
        assertTrue(MoodScannerActivity.shareBadgeFile().exists());
        assertTrue(MoodScannerActivity.backBadgeFile().exists());
    }

    @Test
    public void analysisResumedJustBeforeTheTimerWaitsStillFinishes() throws Exception {
        // onProgress does nothing, so only the timer thread's lifecycle is under test.
        final ProgressTimer timer = new ProgressTimer(new View(context), 600, null, () -> { }) {
            @Override
            protected void onProgress(float progress) {
            }
        };
        // Reaches the private lock field by reflection; renaming that field makes this test fail
        // with NoSuchFieldException.
        final Field lock = ProgressTimer.class.getDeclaredField("lock");
        lock.setAccessible(true);
        // Holding the lock stops the timer between its paused check and its wait.
        synchronized (lock.get(timer)) {
            timer.pause();
            timer.start();
            // Spins until the timer thread is BLOCKED on the monitor held here, so unpause runs
            // while the thread is stuck at that point.
            while (timer.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            // The test passes only if the thread, once it gets the lock, still sees this unpause
            // and ends within the five-second join.
            timer.unpause();
        }
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void eachBadgeColourDrawsItsOwnBackground() {
        final BadgeView badge = new BadgeView(context);
        final int[] centre = new int[3];
        // Samples the middle pixel (240, 120) of a 480 by 240 bitmap for each colour; the three
        // pairwise checks assume exactly three colours.
        for (BadgeView.BadgeColor colour : BadgeView.BadgeColor.values()) {
            badge.setBadgeType(colour);
            centre[colour.ordinal()] = badge.createBitmap(480, 240, Color.WHITE).getPixel(240, 120);
        }
        assertNotEquals(centre[0], centre[1]);
        assertNotEquals(centre[0], centre[2]);
        assertNotEquals(centre[1], centre[2]);
    }

    @Test
    public void liftingTheFingerEarlyResets() throws Exception {
        final MoodScannerActivity activity = start();
        touch(activity, MotionEvent.ACTION_DOWN, 10, 0.8f);
        // 1.2 seconds after touching down, the scan is expected to be under way.
        Thread.sleep(1200);
        idle();
        assertTrue(instruction(activity).startsWith("Scanning"));
        // Lifting the finger this early must bring back the first instruction, stop the vibration
        // and show no result.
        touch(activity, MotionEvent.ACTION_UP, 10, 0.8f);
        Thread.sleep(1200);
        idle();
        assertEquals(context.getString(R.string.instruction_touch_scanner), instruction(activity));
        assertFalse(vibrating());
        assertEquals(View.GONE, activity.findViewById(R.id.result_view).getVisibility());
    }

    @Test
    public void shareSendsTheBadgeThroughAChooser() {
        final MoodScannerActivity activity = showResult();
        activity.findViewById(R.id.button_share).performClick();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent as EXTRA_INTENT, so the test unwraps it. The stream
        // must be backBadgeFile, not shareBadgeFile.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(MoodScannerActivity.backBadgeFile()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backReturnsToTheScanner() {
        final MoodScannerActivity activity = showResult();
        // The click reaches back() through the layout's binding.
        activity.findViewById(R.id.button_back).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scanner_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_view).getVisibility());
    }

    @Test
    public void aboutShowsTheVersion() {
        final MoodScannerActivity activity = start();
        // The version comes from appInfo.getVersionName(); a null name must read as Version
        // unknown.
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().endsWith("Version 1.0"));
        dialog = (AlertDialog) AboutDialog.createAboutDialog(activity, null);
        dialog.show();
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().endsWith("Version unknown"));
    }

    @Test
    public void vibrationSwitchedOffStaysOff() {
        MoodScannerActivity activity = start();
        // Goes through onOptionsItemSelected, which flips the item and commits false.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.menu_vibration, 0);
        touch(activity, MotionEvent.ACTION_DOWN, 10, 0.8f);
        assertFalse(vibrating());
        touch(activity, MotionEvent.ACTION_UP, 10, 0.8f);
        // A new activity must read the committed false, both for the menu check and for the
        // scanner.
        activity = start();
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_vibration).isChecked());
        touch(activity, MotionEvent.ACTION_DOWN, 10, 0.8f);
        assertFalse(vibrating());
        touch(activity, MotionEvent.ACTION_UP, 10, 0.8f);
    }

    /**
     * The preferences file and keys the rater keeps; the tests write them to stand for earlier
     * launches.
     */
    private SharedPreferences rater() {
        return context.getSharedPreferences("appraterPreferences", 0);
    }

    @Test
    public void ratePromptWaitsForTheFifthLaunchAndStopsAfterNever() {
        // The tests count on each start adding one to launchCount. From 3, the next start is the
        // fourth launch and shows nothing, and the one after is the fifth and prompts.
        rater().edit().putLong("launchCount", 3).putLong("dateLastLaunch", System.currentTimeMillis() - 4 * DAY).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button is Never, which the rate listener logs as label=Never.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("AnalyticsService").toString().contains("label=Never"));
        start();
        // After Never, no new dialog appears, so the latest one is still the old dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptWaitsThreeDaysAndRateOpensTheStore() {
        // A launch count of 4 with a date two days back: the fifth launch comes too early. Moving
        // the date to three days back lets the next start prompt.
        rater().edit().putLong("launchCount", 4).putLong("dateLastLaunch", System.currentTimeMillis() - 2 * DAY).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        rater().edit().putLong("dateLastLaunch", System.currentTimeMillis() - 3 * DAY).commit();
        final MoodScannerActivity activity = start();
        // Clears the setup request, so the next started activity is the store intent.
        shadowOf(activity).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must name this app's package.
        assertEquals(Uri.parse("market://details?id=mobi.obvalia.android.moodscanner"), store.getData());
    }
}
