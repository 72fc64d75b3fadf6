/*
 * Caches one bold sans-serif Typeface in a static field, creating it on the first getTypeface call
 * and returning that same object afterwards.
 */
package mobi.obvalia.android.moodscanner;

import android.graphics.Typeface;

/**
 * The one typeface of the app's texts, made on first use.
 */
public class TypefaceHolder {
    private static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        return typeface;
    }
}
