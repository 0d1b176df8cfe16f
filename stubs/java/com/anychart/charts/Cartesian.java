// Stand-in for the charting library's cartesian chart (com.anychart.charts), which cannot be had:
// keeps its title and the series added to it for AnyChartView; the look settings the screen chains
// (animation, tooltip, hover, axes, scale) are kept or ignored, as a text view has no use for them.
package com.anychart.charts;

import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Bar;
import com.anychart.core.cartesian.series.JumpLine;
import com.anychart.core.cartesian.series.Series;
import com.anychart.core.ui.Tooltip;
import com.anychart.core.utils.Interactivity;
import com.anychart.data.Mapping;

import java.util.ArrayList;
import java.util.List;

public class Cartesian {
    private String title;
    private final List<Series> series = new ArrayList<>();
    private final Tooltip tooltip = new Tooltip();
    private final Interactivity interactivity = new Interactivity();
    private final com.anychart.scales.Linear yScale = new com.anychart.scales.Linear();
    private final List<Linear> yAxes = new ArrayList<>();

    public Cartesian animation(boolean enabled) {
        return this;
    }

    public Cartesian title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** Adds a bar series; series are kept in the order added. */
    public Bar bar(Mapping mapping) {
        Bar bar = new Bar(mapping);
        series.add(bar);
        return bar;
    }

    public JumpLine jumpLine(Mapping mapping) {
        JumpLine jumpLine = new JumpLine(mapping);
        series.add(jumpLine);
        return jumpLine;
    }

    /** Removes every series added so far. */
    public void removeAllSeries() {
        series.clear();
    }

    public List<Series> getSeries() {
        return series;
    }

    public com.anychart.scales.Linear yScale() {
        return yScale;
    }

    public Cartesian labels(boolean enabled) {
        return this;
    }

    public Tooltip tooltip() {
        return tooltip;
    }

    public Interactivity interactivity() {
        return interactivity;
    }

    public Cartesian xAxis(boolean enabled) {
        return this;
    }

    public Cartesian yAxis(boolean enabled) {
        return this;
    }

    /** The y axis of the given index (made on first use). */
    public Linear yAxis(int index) {
        while (yAxes.size() <= index) {
            yAxes.add(new Linear());
        }
        return yAxes.get(index);
    }
}
