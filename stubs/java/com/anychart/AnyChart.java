// Stand-in for the charting library's entry point (com.anychart), which cannot be had: makes the
// chart objects that AnyChartView shows as plain text.
package com.anychart;

import com.anychart.charts.Cartesian;

public final class AnyChart {
    private AnyChart() {
    }

    /** A chart with horizontal bars (categories down the side). */
    public static Cartesian vertical() {
        return new Cartesian();
    }
}
