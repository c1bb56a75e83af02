// Stand-in for MPAndroidChart (not served): see the class comment below and README.md.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's PercentFormatter (MPAndroidChart is not served): writes a slice
 * value with one decimal, followed by " %" when the chart shows percentages.
 */
public class PercentFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        String text = String.format(Locale.getDefault(), "%.1f", value);
        return chart != null && chart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}
