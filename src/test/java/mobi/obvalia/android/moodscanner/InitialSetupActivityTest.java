/*
 * Checks how InitialSetupActivity answers clicks. A gender button finishes it with RESULT_OK and
 * that gender's name, which MoodScannerActivity passes to Gender.valueOf. Calling chosen() on any
 * other view leaves the activity running.
 */
package mobi.obvalia.android.moodscanner;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitialSetupActivityTest {
    @Test
    public void aGenderButtonReturnsThatGender() {
        final InitialSetupActivity activity = Robolectric.setupActivity(InitialSetupActivity.class);
        activity.findViewById(R.id.btn_female).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra must spell the enum constant exactly, because valueOf is case-sensitive.
        assertEquals("Female", shadowOf(activity).getResultIntent().getStringExtra("gender"));
    }

    @Test
    public void anyOtherViewKeepsTheSetupOpen() {
        final InitialSetupActivity activity = Robolectric.setupActivity(InitialSetupActivity.class);
        // Calls chosen directly with the title, a view that is not a gender button.
        activity.chosen(activity.findViewById(R.id.title_initial_setup));
        assertFalse(activity.isFinishing());
    }
}
