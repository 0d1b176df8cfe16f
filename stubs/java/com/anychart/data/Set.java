// Stand-in for the charting library's data set (com.anychart.data), which cannot be had: keeps the
// entries; mapAs names which fields a series reads.
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.List;

public class Set {
    private final List<DataEntry> entries = new ArrayList<>();

    public static Set instantiate() {
        return new Set();
    }

    /** Replaces the entries with a copy of the given list. */
    public void data(List<DataEntry> data) {
        entries.clear();
        entries.addAll(data);
    }

    public List<DataEntry> getEntries() {
        return entries;
    }

    /**
     * mapping is written like "{ x: 'x', value: 'jumpLine' }": the series' x is read from the
     * entries' field named after "x:", its value from the field named after "value:".
     */
    public Mapping mapAs(String mapping) {
        return new Mapping(this, mapping);
    }
}
