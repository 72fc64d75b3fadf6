/*
 * Decides on each launch whether to show a rate-this-app dialog, counting launches and days since
 * a stored date in the "appraterPreferences" shared preferences. onAppLaunch raises the count, and
 * once both the launch and day thresholds are met it calls showDialog, which resets the stored
 * date to now. The Rate and Never buttons store a flag that stops all later prompts, and every
 * button reports its choice to the registered listeners. dialogShowing keeps a further onAppLaunch
 * call from stacking a second dialog while one is open.
 */
package mobi.obvalia.android.lib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class AppRater {
    /**
     * A HashSet, so adding the same listener twice still notifies it once, and the notification
     * order is unspecified.
     */
    private Set<OnRateListener> listeners = new HashSet<OnRateListener>();
    private Context context;
    /**
     * Set when the dialog opens and cleared by any button or by cancelling; while it is true,
     * onAppLaunch returns at once.
     */
    private boolean dialogShowing = false;
    private int iconResId;
    private String title;
    private String rateText;
    private String laterText;
    private String message;
    private String neverText;
    private String storeUrl;

    public AppRater(Context context, int iconResId, String storeUrl, String title, String message, String rate, String later, String never) {
        this.context = context;
        this.iconResId = iconResId;
        this.storeUrl = storeUrl;
        this.title = title;
        this.message = message;
        this.rateText = rate;
        this.laterText = later;
        this.neverText = never;
    }

    /**
     * Uses the editor from onAppLaunch. Storing the current time here restarts the day wait, while
     * launchCount is not reset. After Later, therefore, only daysUntilPrompt more days must pass
     * before the next prompt.
     */
    private void showDialog(final SharedPreferences.Editor editor) {
        dialogShowing = true;
        editor.putLong("dateLastLaunch", System.currentTimeMillis());
        editor.commit();

        final TextView txt = new TextView(context);
        txt.setText(message);
        txt.setPadding(10, 0, 10, 10);

        new AlertDialog.Builder(context)
            .setTitle(title)
            .setCancelable(true)
            .setIcon(iconResId)
            .setView(txt)
            .setPositiveButton(rateText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                    if (editor != null) {
                        // onAppLaunch checks dontShowAgain before anything else, so once Rate or
                        // Never sets it, later launches are neither counted nor prompted.
                        editor.putBoolean("dontShowAgain", true);
                        editor.commit();
                    }

                    notifyChoice(Choice.Rate);
                    dialog.dismiss();
                }
            })
            .setNeutralButton(laterText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    notifyChoice(Choice.Later);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(neverText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (editor != null) {
                        editor.putBoolean("dontShowAgain", true);
                        editor.commit();
                    }

                    notifyChoice(Choice.Never);
                    dialog.dismiss();
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling only clears the flag. It notifies no listener and sets no
                    // dontShowAgain, so the prompt can return on a later launch as after Later.
                    dialogShowing = false;
                }
            })
            .show();
    }

    /**
     * dialogShowing is cleared before the listeners run, so a listener that calls onAppLaunch is
     * not stopped by its guard.
     */
    private void notifyChoice(Choice choice) {
        dialogShowing = false;
        for (OnRateListener listener : listeners) {
            listener.onChoice(choice);
        }
    }

    /**
     * Each call that passes the two early returns counts as one launch. Example with
     * launchesUntilPrompt 5 and daysUntilPrompt 3: the first call stores count 1 and the current
     * time. The dialog then appears on the first call where the count is at least 5 and at least
     * 259200000 ms have passed since that stored time.
     */
    public void onAppLaunch(int launchesUntilPrompt, int daysUntilPrompt) {
        if (dialogShowing) {
            return;
        }

        final SharedPreferences prefs = context.getSharedPreferences("appraterPreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontShowAgain", false)) {
            return;
        }

        final SharedPreferences.Editor editor = prefs.edit();

        long launchCount = prefs.getLong("launchCount", 0) + 1;
        editor.putLong("launchCount", launchCount);


        // 0 means no date has been stored yet, so the day wait starts from the first counted
        // launch.
        Long dateLastLaunch = prefs.getLong("dateLastLaunch", 0);
        if (dateLastLaunch == 0) {
            dateLastLaunch = System.currentTimeMillis();
            editor.putLong("dateLastLaunch", dateLastLaunch);
        }

        if (launchCount >= launchesUntilPrompt) {
            // The 24L literal makes the whole product long arithmetic, so large day counts do not
            // overflow int.
            if (System.currentTimeMillis() >= dateLastLaunch + (daysUntilPrompt * 24L * 60 * 60 * 1000)) {
                showDialog(editor);
            }
        }

        // Persists the incremented count whether or not the dialog was shown.
        editor.commit();
    }

    public void addListener(OnRateListener listener) {
        listeners.add(listener);
    }

    public enum Choice {
        Rate, Later, Never
    }

    public interface OnRateListener {
        void onChoice(Choice choice);
    }
}
