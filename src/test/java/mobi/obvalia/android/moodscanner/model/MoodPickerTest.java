/*
 * Checks under Robolectric, which supplies MotionEvent and the application, how MoodPicker maps a
 * TouchAnalyzer trail to a mood index, a gender-specific label and an icon path. The expected
 * values mark bounds at path lengths 50 and 300 and at pressure 0.5.
 */
package mobi.obvalia.android.moodscanner.model;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoodPickerTest {
    /** A trail of two samples pathLength apart, both at the given pressure. */
    private static TouchAnalyzer trail(float pathLength, float pressure) {
        final TouchAnalyzer trail = new TouchAnalyzer();
        trail.addSample(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, pressure, 1, 0, 1, 1, 0, 0));
        // Offsets of 0.6 and 0.8 times pathLength form a 3-4-5 triangle, so the samples lie
        // exactly pathLength apart; 300 gives (180, 240).
        trail.addSample(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, pathLength * 0.6f, pathLength * 0.8f, pressure, 1, 0, 1, 1, 0, 0));
        return trail;
    }

    @Test
    public void rowFromThePathColumnFromThePressure() {
        final MoodPicker picker = new MoodPicker(RuntimeEnvironment.getApplication(), MoodPicker.Gender.Male);
        assertEquals(0, picker.pick(new TouchAnalyzer()).mood);
        // Each pair of cases straddles a bound (49 against 50 on the path, 0.49 against 0.5 on
        // pressure), so the expected mood is 2 × row + column: path 300 with pressure 0.9 gives 2
        // × 2 + 1 = 5.
        assertEquals(0, picker.pick(trail(49, 0.49f)).mood);
        assertEquals(1, picker.pick(trail(49, 0.5f)).mood);
        assertEquals(2, picker.pick(trail(50, 0.49f)).mood);
        assertEquals(3, picker.pick(trail(299, 0.5f)).mood);
        assertEquals(4, picker.pick(trail(300, 0.49f)).mood);
        final MoodItem item = picker.pick(trail(300, 0.9f));
        assertEquals(5, item.mood);
        assertEquals("Stressed man", item.label);
        assertEquals("moods/mood_5.png", picker.iconPath(5));
    }

    @Test
    public void labelsFollowTheGender() {
        assertEquals("Stressed woman", new MoodPicker(RuntimeEnvironment.getApplication(), MoodPicker.Gender.Female).pick(trail(300, 1)).label);
        assertEquals("Stressed", new MoodPicker(RuntimeEnvironment.getApplication(), MoodPicker.Gender.WontSay).pick(trail(300, 1)).label);
    }
}
