// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (MPAndroidChart is not served): a slice value with its
 * label, as shown in the legend.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
