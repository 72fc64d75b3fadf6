package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which BaseAdActivity extends under this
 * obfuscated name. No served package has a class of that name: it is a plain Activity.
 */
public class c extends Activity {
}
