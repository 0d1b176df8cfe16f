// Stand-in for the charting library's x/value data entry (com.anychart.chart.common.dataentry),
// which cannot be had: an entry with the fields "x" and "value".
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {

    public ValueDataEntry(String x, Number value) {
        setValue("x", x);
        setValue("value", value);
    }
}
