// Stand-in for the charting library's view (com.anychart), which cannot be had: instead of drawing,
// it shows the chart it is given as plain text: the title, then for each series its kind and one
// line "x: value" per data entry (the value through the series' label format when its labels are
// on and have one).
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.cartesian.series.Series;

public class AnyChartView extends TextView {

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChart(Cartesian chart) {
        StringBuilder text = new StringBuilder();
        if (chart.getTitle() != null) {
            text.append(chart.getTitle()).append('\n');
        }
        for (Series series : chart.getSeries()) {
            text.append(series.getKind()).append('\n');
            for (DataEntry entry : series.getMapping().getSet().getEntries()) {
                String value = String.valueOf(series.getMapping().getValue(entry));
                String format = series.labels().getFormat();
                if (series.labels().isEnabled() && format != null) {
                    value = format.replace("{%Value}", value);
                }
                text.append(series.getMapping().getX(entry)).append(": ").append(value).append('\n');
            }
        }
        setText(text.toString().trim());
    }
}
