// Stand-in for the charting library's interactivity settings (com.anychart.core.utils), which
// cannot be had: the plain-text chart has no hover, so the setting is only accepted.
package com.anychart.core.utils;

import com.anychart.enums.HoverMode;

public class Interactivity {

    public Interactivity hoverMode(HoverMode mode) {
        return this;
    }
}
