// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (MPAndroidChart is not served): the selected value; for
 * a pie chart x is the index of the tapped slice.
 */
public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
