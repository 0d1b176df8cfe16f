// Stand-in for the charting library's labels settings (com.anychart.core.ui), which cannot be had:
// whether labels show and their format, where "{%Value}" stands for the value.
package com.anychart.core.ui;

public class LabelsFactory {
    private boolean enabled = true;
    private String format;

    public LabelsFactory enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public LabelsFactory format(String format) {
        this.format = format;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFormat() {
        return format;
    }
}
