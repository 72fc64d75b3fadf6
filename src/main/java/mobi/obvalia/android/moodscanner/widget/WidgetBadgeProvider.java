/*
 * Keeps home-screen widgets showing the saved share badge image. A WIDGET_UPDATE_BADGE broadcast,
 * as ResultView sends after each export, looks up every widget id of this provider and runs
 * onUpdate for them. Every broadcast, custom or not, is also passed to the base class. onUpdate
 * does nothing while the share badge file is missing. Otherwise it builds one RemoteViews with the
 * decoded image and a tap that opens MoodScannerActivity, and applies it to all the given ids.
 */
package mobi.obvalia.android.moodscanner.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import java.io.File;

import mobi.obvalia.android.moodscanner.MoodScannerActivity;
import mobi.obvalia.android.moodscanner.R;

public class WidgetBadgeProvider extends AppWidgetProvider {
	
	public static final String WIDGET_UPDATE_BADGE = "mobi.obvalia.android.moodscanner.widget.WIDGET_UPDATE_BADGE";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (WIDGET_UPDATE_BADGE.equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetBadgeProvider.class));
			onUpdate(context, manager, ids);
		}
		// The base class turns the standard widget broadcasts, such as periodic updates, into
		// calls like onUpdate, so widgets also refresh without the custom action.
		super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		// Access the badge image
		File file = MoodScannerActivity.shareBadgeFile();
		if (file.exists()) {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_badge);
			
			// Set the default image
			remoteViews.setImageViewResource(R.id.widget_badge_image, R.drawable.widget_badge_default);
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// ARGB_8888 keeps the alpha channel, so the transparent background of the share export
			// stays transparent on the home screen.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			remoteViews.setImageViewBitmap(R.id.widget_badge_image, BitmapFactory.decodeFile(file.getAbsolutePath(), opts));
			
			// Launch MoodScanner on click
			remoteViews.setOnClickPendingIntent(R.id.widget_badge_image, PendingIntent.getActivity(context, 0, new Intent(context, MoodScannerActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
			
			appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
		}
	}
}
