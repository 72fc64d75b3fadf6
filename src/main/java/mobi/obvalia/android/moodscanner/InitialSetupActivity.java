/*
 * A screen that asks for a gender through three image buttons and returns the choice to the caller
 * with RESULT_OK, as the "gender" string extra. chosen maps a clicked view to a Gender by
 * comparing it with the stored buttons and passes the result to finishWithGender, which also
 * records an analytics event. onStart creates the tracker and records the screen view before any
 * click can reach finishWithGender.
 */
package mobi.obvalia.android.moodscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import mobi.obvalia.android.analytics.AnalyticsTracker;
import mobi.obvalia.android.lib.util.AppInfo;
import mobi.obvalia.android.moodscanner.model.MoodPicker.Gender;

public class InitialSetupActivity extends Activity {
    private AnalyticsTracker tracker;

    private ImageButton maleButton;
    private ImageButton femaleButton;
    private ImageButton wontSayButton;

    /**
     * The event label and the extra both use the enum's name, so the caller can turn it back into
     * a Gender with Gender.valueOf.
     */
    public void finishWithGender(Gender gender) {
        tracker.trackEvent("dialog", "initial_gender", gender.name());

        final Bundle b = new Bundle();
        b.putString("gender", gender.name());
        final Intent data = new Intent();
        data.putExtras(b);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Any view other than the three stored buttons is ignored, and the activity stays open.
     */
    public void chosen(final View view) {
        final Gender gender;
        if (view == femaleButton) {
            gender = Gender.Female;
        } else if (view == maleButton) {
            gender = Gender.Male;
        } else if (view == wontSayButton) {
            gender = Gender.WontSay;
        } else {
            return;
        }

        finishWithGender(gender);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_initial_setup);

        ((TextView) findViewById(R.id.title_initial_setup)).setTypeface(TypefaceHolder.getTypeface());
        ((TextView) findViewById(R.id.text_initial_setup)).setTypeface(TypefaceHolder.getTypeface());

        // These references are what chosen compares the clicked view against.
        maleButton = findViewById(R.id.btn_male);
        femaleButton = findViewById(R.id.btn_female);
        wontSayButton = findViewById(R.id.btn_wontsay);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart builds a new tracker and AppInfo, replacing the previous tracker. A
        // missing "variation" property is sent as "unknown" by trackScreen.
        tracker = new AnalyticsTracker(this, R.xml.global_tracker);
        AppInfo info = new AppInfo(this);
        tracker.trackScreen(info.getProperty("variation"), "Initial Setup");
    }
}
