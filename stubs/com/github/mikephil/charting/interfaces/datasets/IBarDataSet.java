// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
