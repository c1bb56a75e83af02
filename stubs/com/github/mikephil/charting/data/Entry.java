// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (MPAndroidChart is not served): one value of a chart.
 * Only what the app's pie chart uses.
 */
public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
