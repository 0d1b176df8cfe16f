// Stand-in for the charting library's TooltipPositionMode enum (com.anychart.enums), which cannot be had:
// where a tooltip is placed (only the value the app uses).
package com.anychart.enums;

public enum TooltipPositionMode {
    POINT
}
