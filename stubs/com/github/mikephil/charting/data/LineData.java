// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): the lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
