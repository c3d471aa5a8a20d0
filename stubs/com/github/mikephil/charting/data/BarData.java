// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): the bar data sets of a bar chart and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<? extends IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** The width of a bar, in x-axis units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
