/*
 * Draws a bitmap centered on the given point by shifting it left and up by half its width and
 * height.
 */
package mobi.obvalia.android.moodscanner.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CanvasBitmaps {

	public static void drawCentered(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		canvas.drawBitmap(bitmap, x - (w / 2), y - (h / 2), paint);
	}
	
}
