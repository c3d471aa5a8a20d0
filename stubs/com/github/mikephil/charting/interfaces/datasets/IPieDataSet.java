// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a pie data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
