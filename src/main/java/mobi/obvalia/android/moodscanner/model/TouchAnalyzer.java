/*
 * Collects the samples the scanner feeds in during one scan and reduces them to the two measures
 * MoodPicker reads. reset empties the list between scans, so each scan is measured alone.
 */
package mobi.obvalia.android.moodscanner.model;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The trail of touch samples taken during a scan: x, y and pressure of each.
 */
public class TouchAnalyzer {
    /**
     * Each entry is {x, y, pressure}, read below at indexes 0, 1 and 2.
     */
    private final List<float[]> samples = new ArrayList<float[]>();

    public void reset() {
        samples.clear();
    }

    public void addSample(MotionEvent event) {
        samples.add(new float[] { event.getX(), event.getY(), event.getPressure() });
    }

    /**
     * Sum of the distances between consecutive samples.
     */
    public float getPathLength() {
        float length = 0;
        // With fewer than two samples the loop never runs and the length is 0. Example: (0,0),
        // (3,4), (3,10) sums 5 + 6 = 11.
        for (int i = 1; i < samples.size(); i++) {
            float[] a = samples.get(i - 1);
            float[] b = samples.get(i);
            length += (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
        }
        return length;
    }

    /**
     * 0 with no sample.
     */
    public float getMeanPressure() {
        if (samples.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (float[] sample : samples) {
            sum += sample[2];
        }
        // A plain average: pressures 0.6 and 1.0 give 0.8.
        return sum / samples.size();
    }
}
