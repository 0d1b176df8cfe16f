// Part of the stand-in for the charting library (com.anychart), which cannot be had: what every
// series keeps: its kind (shown by AnyChartView), its data mapping and its labels.
package com.anychart.core.cartesian.series;

import com.anychart.core.ui.LabelsFactory;
import com.anychart.data.Mapping;

public abstract class Series {
    private final String kind;
    private final Mapping mapping;
    private final LabelsFactory labels = new LabelsFactory();

    protected Series(String kind, Mapping mapping) {
        this.kind = kind;
        this.mapping = mapping;
    }

    public String getKind() {
        return kind;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public LabelsFactory labels() {
        return labels;
    }
}
