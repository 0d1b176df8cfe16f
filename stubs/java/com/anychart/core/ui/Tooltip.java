// Stand-in for the charting library's tooltip settings (com.anychart.core.ui), which cannot be
// had: the plain-text chart shows no tooltip, so the settings are only accepted.
package com.anychart.core.ui;

import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;

public class Tooltip {

    public Tooltip displayMode(TooltipDisplayMode mode) {
        return this;
    }

    public Tooltip positionMode(TooltipPositionMode mode) {
        return this;
    }

    /** A script text formatting the tooltip of all series at one x. */
    public Tooltip unionFormat(String format) {
        return this;
    }
}
