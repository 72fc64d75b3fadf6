/*
 * Shows a scan result on a badge, then saves that badge as two PNG images and asks the home-screen
 * widget to refresh. showResult fills in the badge with the item's label, an orange style and the
 * picker's icon for the item's mood. It then exports the share image on a transparent background
 * and the back image on white. Each export is followed by a WIDGET_UPDATE_BADGE broadcast. Export
 * errors are printed and swallowed, so showResult always goes on to set the share button's
 * visibility.
 */
package mobi.obvalia.android.moodscanner.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import mobi.obvalia.android.moodscanner.BadgeView;
import mobi.obvalia.android.moodscanner.MoodScannerActivity;
import mobi.obvalia.android.moodscanner.R;
import mobi.obvalia.android.moodscanner.TypefaceHolder;
import mobi.obvalia.android.moodscanner.model.MoodItem;
import mobi.obvalia.android.moodscanner.model.MoodPicker;
import mobi.obvalia.android.moodscanner.widget.WidgetBadgeProvider;

public class ResultView extends RelativeLayout {
	
	private Button backButton;
	private Button shareButton;
	private TextView instructionText;
	private BadgeView badge;
	
	public ResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public ResultView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		inflate(context, R.layout.view_result, this);
		
		shareButton = findViewById(R.id.button_share);
		shareButton.setTypeface(TypefaceHolder.getTypeface());
		
		backButton = findViewById(R.id.button_back);
		backButton.setTypeface(TypefaceHolder.getTypeface());
		
		instructionText = findViewById(R.id.instruction_text);
		instructionText.setTypeface(TypefaceHolder.getTypeface());
		
		badge = findViewById(R.id.result_badge);
		badge.setTypeface(TypefaceHolder.getTypeface());
		// The title comes from resources and is set once here; showResult changes only the text,
		// colour and icon.
		badge.setTitle(getContext().getResources().getString(R.string.badge_title));
	}
	
	private void exportShareBadge() {
		try {
			// A 480 by 240 pixel image of the badge as it is now; the transparent fill lets the
			// widget show through its empty areas.
			Bitmap bitmap = badge.createBitmap(480, 240, Color.TRANSPARENT);
			File file = MoodScannerActivity.shareBadgeFile();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// An explicit intent aimed at WidgetBadgeProvider, whose onReceive matches this action
			// and redraws every widget from the share file.
			Intent updateBadgeIntent = new Intent(getContext(), WidgetBadgeProvider.class);
			updateBadgeIntent.setAction(WidgetBadgeProvider.WIDGET_UPDATE_BADGE);
			getContext().sendBroadcast(updateBadgeIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same steps as exportShareBadge, but with a white background and the back file, and it sends
	 * another widget broadcast.
	 */
	private void exportBackBadge() {
		try {
			Bitmap bitmap = badge.createBitmap(480, 240, Color.WHITE);
			File file = MoodScannerActivity.backBadgeFile();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			Intent updateBadgeIntent = new Intent(getContext(), WidgetBadgeProvider.class);
			updateBadgeIntent.setAction(WidgetBadgeProvider.WIDGET_UPDATE_BADGE);
			getContext().sendBroadcast(updateBadgeIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	public void showResult(MoodPicker picker, MoodItem item) { 
		badge.setText(item.label);
		badge.setBadgeType(BadgeView.BadgeColor.Orange);
		badge.setIconPath(picker.iconPath(item.mood));
		
		// The badge is filled in before the exports so that the saved images show this result.
		exportShareBadge();
		exportBackBadge();
		// Only the back file is checked; a file left over from an earlier successful export also
		// makes the button visible.
		shareButton.setVisibility(MoodScannerActivity.backBadgeFile().exists() ? View.VISIBLE : View.GONE);
		
	}
}
