/*
 * Builds a cancelable about dialog whose text view shows the about text, a blank line and a
 * version line. A resource string is used for the version when none is given. Linkify makes any
 * links it recognizes clickable.
 */
package mobi.obvalia.android.moodscanner.view.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.widget.TextView;

import mobi.obvalia.android.moodscanner.R;

public class AboutDialog {
	
	public static Dialog createAboutDialog(Context context, String versionName) {
		if (versionName == null) {
			versionName = context.getString(R.string.version_unknown);
		}
		String aboutText = context.getString(R.string.about_text);
		final TextView textView = new TextView(context);
		textView.setPadding(4, 4, 4, 4);
		textView.setText(aboutText + "\n\n" + context.getString(R.string.about_version, versionName));
		Linkify.addLinks(textView, Linkify.ALL);
		return new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.about_title))
		.setCancelable(true)
		.setIcon(R.mipmap.ic_launcher)
		.setView(textView)
		.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK cancels the dialog rather than dismissing it, so it ends the same way as a
				// back press.
				dialog.cancel();
			}
		})
		.create();
	}

}
