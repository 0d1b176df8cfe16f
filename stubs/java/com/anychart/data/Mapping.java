// Stand-in for the charting library's mapping (com.anychart.data), which cannot be had: a view of
// a data set that reads x and value from the fields its mapping text names.
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mapping {
    private static final Pattern PAIR = Pattern.compile("(\\w+)\\s*:\\s*'([^']*)'");

    private final Set set;
    private final Map<String, String> fields = new HashMap<>();

    Mapping(Set set, String mapping) {
        this.set = set;
        Matcher matcher = PAIR.matcher(mapping);
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
    }

    public Set getSet() {
        return set;
    }

    public Object getX(DataEntry entry) {
        return entry.getValue(field("x"));
    }

    public Object getValue(DataEntry entry) {
        return entry.getValue(field("value"));
    }

    /** The entry field for a series field; the same name when the mapping does not name one. */
    private String field(String seriesField) {
        String field = fields.get(seriesField);
        return field != null ? field : seriesField;
    }
}
