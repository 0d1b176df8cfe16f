// Stand-in for the charting library's TooltipDisplayMode enum (com.anychart.enums), which cannot be had:
// how tooltips of several series are shown (only the value the app uses).
package com.anychart.enums;

public enum TooltipDisplayMode {
    UNION
}
