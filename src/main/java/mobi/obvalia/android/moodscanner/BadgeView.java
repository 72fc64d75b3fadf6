/*
 * A custom view that draws a badge: a colored background image, an optional icon from the assets,
 * an underlined title and wrapped text, laid out in a 480 by 240 design space and scaled to the
 * view. Setters only store values and mark the view dirty. onDraw then loads the bitmaps, renders
 * them into a cached bitmap and recycles the sources, so later redraws just copy the cache.
 * onMeasure fixes height at half the width and sets the scale factors drawBadge uses. createBitmap
 * renders the same badge at any size without touching the cache.
 */
package mobi.obvalia.android.moodscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import mobi.obvalia.android.moodscanner.b.CanvasBitmaps;

public class BadgeView extends View {
    private String title = null;
    private String text = null;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private Paint paint;
    private Bitmap bitmap;
    private BadgeColor badgeType = BadgeColor.Orange;
    private String iconPath = null;
    private Bitmap background;
    private Bitmap icon;
    private TextPaint textPaint;
    /**
     * True whenever a setter or a size change has made the cached bitmap stale; onDraw rebuilds
     * the cache and clears the flag.
     */
    private boolean dirty = true;


    public BadgeView(Context context) {
        super(context);
        initPaints();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Joins words[start..end] inclusive with single spaces; when start is past end the result is
     * an empty string.
     */
    private String joinWords(String[] words, int start, int end) {
        StringBuilder word = new StringBuilder();
        for (int i = start; i <= end; i++) {
            word.append(words[i]);
            if (i != end) {
                word.append(" ");
            }
        }

        return word.toString();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
    }

    /**
     * All coordinates below are in the 480 by 240 design space, and the canvas scale maps them
     * onto the width by height bitmap. loadResources must have run first, because background is
     * drawn without a null check.
     */
    private Bitmap drawBadge(int width, int height, int backgroundColor) {
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(result);
        c.scale(scaleX, scaleY);

        if (backgroundColor != Color.TRANSPARENT) {
            c.drawColor(backgroundColor);
        }

        c.drawBitmap(background, 0, 0, paint);

        if (icon != null) {
            CanvasBitmaps.drawCentered(c, icon, 95, 105, paint);
        }

        if (title != null) {


            int y = 85;
            int maxSize = 18;
            int drawSize = 21;
            int titleOffset = 0;

            // Titles of 18 or more characters use size 19 and move 10 units right.
            if (title.length() >= maxSize) {
                drawSize = 19;
                titleOffset = 10;
            }

            textPaint.setTextSize(drawSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setUnderlineText(true);

            c.drawText(title, 270 + titleOffset, y, textPaint);
        }

        // Each later check overrides the earlier ones, so the shortest matching bucket wins. For
        // example, "HAPPY" (5 chars) gets size 48 and offset 15, a 7-char text gets 36 and 20, a
        // 12-char text gets 26 and 0, and 18 or more chars get 24 and 5.
        if (text != null && !text.equals("")) {
            int x = 270;
            int y = 125;
            int textSize = 24;
            int offsetY = 5;
            if (text.length() <= 17) {
                textSize = 26;
                offsetY = 0;
            }

            if (text.length() <= 8) {
                textSize = 36;
                offsetY = 20;
            }

            if (text.length() <= 5) {
                textSize = 48;
                offsetY = 15;
            }

            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setUnderlineText(false);

            // Splitting on single spaces turns runs of spaces into empty words; these are kept and
            // rejoined unchanged.
            String[] words = text.split(" ");

            // fill each line with as many words as fit into the badge width
            int startIndex = 0;
            int lines = 0;
            int endIndex = words.length - 1;
            // Each pass tries all remaining words and drops words from the end until breakText
            // measures the run as fitting in 260 units. That run is drawn, and the next pass
            // starts after it. Example: if only "VERY GOOD" of "VERY GOOD DAY" fits, the first
            // pass shrinks the run, "VERY GOOD" is drawn, and then "DAY" goes on line two.
            while (startIndex <= endIndex) {
                final String word = joinWords(words, startIndex, endIndex);
                final int glyphCount = textPaint.breakText(word, true, 260, null);
                // A single word wider than 260 is drawn unwrapped on a line of its own.
                if (word.length() - glyphCount == 0 || startIndex == endIndex) {
                    // Lines go down by textSize each, starting from base y 125 plus offsetY.
                    c.drawText(word, x, y + offsetY + (lines * textSize), textPaint);
                    lines++;
                    startIndex = endIndex + 1;
                    endIndex = words.length - 1;
                } else {
                    endIndex--;
                }
            }

        }

        return result;
    }

    /**
     * Recycles the old cache before drawing the new one, so each view holds only one full-size
     * cached bitmap.
     */
    private void updateBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            bitmap = null;
        }

        bitmap = drawBadge(getWidth(), getHeight(), Color.TRANSPARENT);
    }

    /**
     * Decodes fresh bitmaps on every call, so each call must be paired with recycleResources after
     * drawing. An unreadable icon asset is rethrown unchecked and aborts the draw.
     */
    private void loadResources() {
        switch (badgeType) {
            case Orange:
                this.background = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.badge_orange);
                break;
            case Green:
                this.background = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.badge_green);
                break;
            case Blue:
                this.background = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.badge_blue);
                break;
        }

        if (iconPath != null) {
            try {
                final InputStream in = getContext().getAssets().open(iconPath);
                icon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void recycleResources() {
        if (background != null) {
            if (!background.isRecycled()) {
                background.recycle();
            }
            background = null;
        }

        if (icon != null) {
            if (!icon.isRecycled()) {
                icon.recycle();
            }
            icon = null;
        }
    }

    /**
     * AT_MOST and EXACTLY both take the offered size in full; any other mode gets 480.
     */
    public int measureSize(int specMode, int specSize) {
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        return getPreferredSize();
    }

    /**
     * Swaps in scale factors for the requested size and restores the view's own afterwards, so a
     * later onDraw still uses the measured scale. Example: 240 by 120 gives 0.5 on both axes. The
     * icon and background are loaded and recycled around this draw, independently of onDraw.
     */
    public Bitmap createBitmap(int width, int height, int backgroundColor) {
        loadResources();
        float ox = scaleX, oy = scaleY;
        scaleX = width / 480f;
        scaleY = height / 240f;
        Bitmap bmp = drawBadge(width, height, backgroundColor);
        scaleX = ox;
        scaleY = oy;
        recycleResources();
        return bmp;
    }

    public Bitmap getCachedBitmap() {
        return bitmap;
    }

    protected int getPreferredSize() {
        return 480;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dirty) {
            loadResources();
            updateBitmap();
            recycleResources();
            dirty = false;
        }

        // dirty starts true, so the cache is always built before the first draw reaches this line.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        // Example: a width of 720 gives height 360 and scale 1.5 on both axes, and 480 gives 240
        // and 1.0.
        int height = width / (int) ratio;
        setMeasuredDimension(width, height);

        scaleX = width / 480.0f;
        scaleY = height / 240.0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cache was drawn for the old size, so the next onDraw must rebuild it.
        dirty = true;
    }

    public void setBadgeType(BadgeColor type) {
        badgeType = type;
        if (badgeType == null) {
            badgeType = BadgeColor.Orange;
        }

        dirty = true;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        dirty = true;
    }

    /**
     * Stored upper-cased, and drawBadge chooses its size bucket from the stored string's length.
     */
    public void setText(String text) {
        this.text = text;
        if (this.text != null) {
            this.text = this.text.toUpperCase();
        }

        dirty = true;
    }

    public void setTitle(String title) {
        this.title = title;

        dirty = true;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);

    }

    public enum BadgeColor {
        Orange, Green, Blue
    }

    /**
     * Width to height ratio; onMeasure truncates it to int before dividing.
     */
    private static float ratio = 2.0f;
}
