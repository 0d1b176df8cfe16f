// Stand-in for the charting library's linear scale (com.anychart.scales), which cannot be had:
// keeps its minimum.
package com.anychart.scales;

public class Linear {
    private Double minimum;

    public Linear minimum(double minimum) {
        this.minimum = minimum;
        return this;
    }
}
