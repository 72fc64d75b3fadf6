/*
 * Holds one pick from MoodPicker: the mood index and the label taken from the gender's list.
 */
package mobi.obvalia.android.moodscanner.model;

public class MoodItem {
    /** Index of the mood, 0 to 5. */
    public final int mood;
    public final String label;

    public MoodItem(int mood, String label) {
        this.mood = mood;
        this.label = label;
    }
}
