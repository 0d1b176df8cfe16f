// Stand-in for the charting library's jump line series (com.anychart.core.cartesian.series), which
// cannot be had: keeps its stroke text.
package com.anychart.core.cartesian.series;

import com.anychart.data.Mapping;

public class JumpLine extends Series {
    private String stroke;

    public JumpLine(Mapping mapping) {
        super("Línea", mapping);
    }

    /** Stroke as width and colour text, e.g. "2 #60727B". */
    public JumpLine stroke(String stroke) {
        this.stroke = stroke;
        return this;
    }
}
