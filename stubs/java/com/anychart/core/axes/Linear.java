// Stand-in for the charting library's linear axis (com.anychart.core.axes), which cannot be had:
// only its labels settings.
package com.anychart.core.axes;

import com.anychart.core.ui.LabelsFactory;

public class Linear {
    private final LabelsFactory labels = new LabelsFactory();

    public LabelsFactory labels() {
        return labels;
    }
}
