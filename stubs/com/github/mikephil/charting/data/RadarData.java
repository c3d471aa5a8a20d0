// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): the polygons of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    public RadarData(List<? extends IRadarDataSet> dataSets) {
        super(dataSets);
    }
}
