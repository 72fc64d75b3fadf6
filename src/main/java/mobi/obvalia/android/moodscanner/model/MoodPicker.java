/*
 * Turns a TouchAnalyzer trail into a MoodItem for one gender. The constructor loads that gender's
 * string array once. pick maps the trail onto a three-by-two grid, and the cell number both
 * indexes that array and names the icon file.
 */
package mobi.obvalia.android.moodscanner.model;

import android.content.Context;

import mobi.obvalia.android.moodscanner.R;

/**
 * Picks one of six moods from a trail: the row from the path length, the column from the mean
 * pressure, the label from the gender's list.
 */
public class MoodPicker {
    public enum Gender {
        Male, Female, WontSay
    }

    private final String[] labels;

    public MoodPicker(Context context, Gender gender) {
        final int labelsId;
        if (gender == Gender.Male) {
            labelsId = R.array.moods_male;
        } else if (gender == Gender.Female) {
            labelsId = R.array.moods_female;
        } else {
            labelsId = R.array.moods_wontsay;
        }
        // Each array needs at least six entries, because pick reads indexes up to 5.
        labels = context.getResources().getStringArray(labelsId);
    }

    /**
     * Path under 50 px gives row 0, under 300 px row 1, else row 2; a mean pressure under 0.5
     * gives column 0, else 1.
     */
    public MoodItem pick(TouchAnalyzer trail) {
        final float length = trail.getPathLength();
        final int row = length < 50 ? 0 : length < 300 ? 1 : 2;
        final int column = trail.getMeanPressure() < 0.5f ? 0 : 1;
        // Example: a 120 px path with mean pressure 0.8 gives row 1 and column 1, so mood 1 * 2 +
        // 1 = 3.
        final int mood = row * 2 + column;
        return new MoodItem(mood, labels[mood]);
    }

    public String iconPath(int mood) {
        // Mood 3 gives moods/mood_3.png; the number is used as given, with no range check.
        return "moods/mood_" + mood + ".png";
    }
}
