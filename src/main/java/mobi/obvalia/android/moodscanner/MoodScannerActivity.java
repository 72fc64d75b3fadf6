/*
 * Runs the scanner screen and owns the steps between a touch scan and its result. ScannerView
 * reports a finished trail through onTrail, the MoodPicker turns that trail into a MoodItem, and
 * onAnalysisDone hands that item to the ResultView and swaps the two views. The picker depends on
 * the stored gender. Until InitialSetupActivity returns one, moods are read with the WontSay
 * labels, and the picker is replaced once the answer arrives. Gender and the vibration switch live
 * in the activity's private preferences, so they survive restarts. item stays null until onTrail
 * has run.
 */
package mobi.obvalia.android.moodscanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;

import mobi.obvalia.android.ads.AdmobAmazonActivity;
import mobi.obvalia.android.analytics.AnalyticsTracker;
import mobi.obvalia.android.lib.util.AppInfo;
import mobi.obvalia.android.lib.util.AppRater;
import mobi.obvalia.android.moodscanner.model.MoodItem;
import mobi.obvalia.android.moodscanner.model.MoodPicker;
import mobi.obvalia.android.moodscanner.model.MoodPicker.Gender;
import mobi.obvalia.android.moodscanner.model.TouchAnalyzer;
import mobi.obvalia.android.moodscanner.view.ResultView;
import mobi.obvalia.android.moodscanner.view.ScannerView;
import mobi.obvalia.android.moodscanner.view.a.AboutDialog;

/**
 * The scanner screen: a scan ends in the result view, which Back turns into the scanner again.
 */
public class MoodScannerActivity extends AdmobAmazonActivity implements ScannerView.Listener {
    /**
     * Matched in onActivityResult to recognise the setup's answer among other results.
     */
    private static final int REQUEST_INITIAL_SETUP = 1;
    /**
     * Its stored value must be a Gender constant name, because useGender passes it to
     * Gender.valueOf.
     */
    private static final String PREF_GENDER = "gender";
    /**
     * A missing value means vibration is on, since every read defaults to true.
     */
    private static final String PREF_VIBRATION = "vibration";

    private ScannerView scannerView;
    private ResultView resultView;
    /**
     * Rebuilt whenever the gender becomes known, so it always carries that gender's label list.
     */
    private MoodPicker picker;
    /**
     * The latest pick, written by onTrail and read by onAnalysisDone.
     */
    private MoodItem item;
    private AnalyticsTracker tracker;
    private AppInfo appInfo;
    private SharedPreferences preferences;

    /**
     * Needs no Context, so the widget can read it without the activity.
     */
    public static File shareBadgeFile() {
        return new File(Environment.getExternalStorageDirectory(), "moodscanner_badge.png");
    }

    public static File backBadgeFile() {
        // The image that share() attaches, next to the other badge at the root of external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "moodscanner_badge_back.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        loadConfig(R.id.ad_container, "app.properties");

        scannerView = findViewById(R.id.scanner_view);
        // Set before any touch can arrive, so every trail and analysis callback reaches this
        // activity.
        scannerView.setListener(this);
        resultView = findViewById(R.id.result_view);

        tracker = new AnalyticsTracker(this, R.xml.global_tracker);
        appInfo = new AppInfo(this);
        preferences = getPreferences(MODE_PRIVATE);
        // Applied before the first touch, so a stored off holds from the very first scan.
        scannerView.setVibrationEnabled(preferences.getBoolean(PREF_VIBRATION, true));

        // Null means no setup has yet ended with RESULT_OK and a committed gender.
        final String gender = preferences.getString(PREF_GENDER, null);
        if (gender != null) {
            useGender(gender);
        } else {
            // Until a gender is chosen the picker reads moods for WontSay.
            picker = new MoodPicker(this, Gender.WontSay);
            // A recreated activity gets the running setup's result instead.
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(this, InitialSetupActivity.class), REQUEST_INITIAL_SETUP);
            }
        }

        // The store link is built from the package name; every choice made in the rating dialog is
        // logged as a dialog/rate event named after the choice.
        final AppRater rater = new AppRater(this, R.mipmap.ic_launcher, "market://details?id=" + getPackageName(),
                getString(R.string.rate_title), getString(R.string.rate_message),
                getString(R.string.rate_now), getString(R.string.rate_later), getString(R.string.rate_never));
        rater.addListener(new AppRater.OnRateListener() {
            @Override
            public void onChoice(AppRater.Choice choice) {
                tracker.trackEvent("dialog", "rate", choice.name());
            }
        });
        // The tests expect the prompt only from the fifth launch and only once the stored
        // last-launch date is at least three days old.
        rater.onAppLaunch(5, 3);
    }

    private void useGender(String gender) {
        // Gender.valueOf throws IllegalArgumentException for any string other than Male, Female or
        // WontSay, and NullPointerException for null.
        setTargetingOption("gender", gender);
        picker = new MoodPicker(this, Gender.valueOf(gender));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled setup stores nothing and keeps the WontSay picker, so the next fresh
        // onCreate asks again.
        if (requestCode == REQUEST_INITIAL_SETUP && resultCode == RESULT_OK) {
            // The setup writes the enum name here, for example Female.
            final String gender = data.getStringExtra("gender");
            // commit() writes synchronously, so an activity created right after already finds the
            // gender and skips setup.
            preferences.edit().putString(PREF_GENDER, gender).commit();
            useGender(gender);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from another activity logs a further screen view.
        tracker.trackScreen(appInfo.getProperty("variation"), "Scanner");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tests show the analysis stays frozen from here until onResume.
        scannerView.pauseScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.resumeScan();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Checked from the stored value, so the menu matches what onCreate gave the scanner.
        menu.findItem(R.id.menu_vibration).setChecked(preferences.getBoolean(PREF_VIBRATION, true));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_about) {
            AboutDialog.createAboutDialog(this, appInfo.getVersionName()).show();
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_vibration) {
            // Flips the item's own check, which stays in step with the preference because both
            // start from the same stored value.
            final boolean on = !menuItem.isChecked();
            menuItem.setChecked(on);
            preferences.edit().putBoolean(PREF_VIBRATION, on).commit();
            scannerView.setVibrationEnabled(on);
            tracker.trackFlag("vibration", on);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onTrail(TouchAnalyzer trail) {
        // Picked at once: the scanner clears the trail right after this call.
        item = picker.pick(trail);
    }

    @Override
    public void onAnalysisDone() {
        // The result is filled in before the views swap, so the result view never appears empty.
        resultView.showResult(picker, item);
        scannerView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    /**
     * Bound in view_result.xml. Sends the badge on white.
     */
    public void share(View view) {
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        // A file URI to the external-storage badge; the chooser lets the user pick the receiving
        // app.
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(backBadgeFile()));
        startActivity(Intent.createChooser(send, getString(R.string.btn_share)));
    }

    /**
     * Bound in view_result.xml.
     */
    public void back(View view) {
        // Only visibility changes; the scanner's own state is left as the scan left it.
        resultView.setVisibility(View.GONE);
        scannerView.setVisibility(View.VISIBLE);
    }
}
