// Stand-in for the charting library's bar series (com.anychart.core.cartesian.series), which
// cannot be had.
package com.anychart.core.cartesian.series;

import com.anychart.data.Mapping;

public class Bar extends Series {

    public Bar(Mapping mapping) {
        super("Barras", mapping);
    }
}
