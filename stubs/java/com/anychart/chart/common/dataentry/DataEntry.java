// Stand-in for the charting library's data entry (com.anychart.chart.common.dataentry), which
// cannot be had: one row of chart data as named fields.
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setValue(String field, Number value) {
        values.put(field, value);
    }

    public void setValue(String field, String value) {
        values.put(field, value);
    }

    /** The field's value, or null when the entry has no such field. */
    public Object getValue(String field) {
        return values.get(field);
    }
}
