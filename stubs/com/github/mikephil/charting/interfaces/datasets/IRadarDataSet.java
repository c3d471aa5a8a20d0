// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a radar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
}
