// Stand-in for the charting library's HoverMode enum (com.anychart.enums), which cannot be had:
// how hovering a point highlights the others (only the value the app uses).
package com.anychart.enums;

public enum HoverMode {
    BY_X
}
