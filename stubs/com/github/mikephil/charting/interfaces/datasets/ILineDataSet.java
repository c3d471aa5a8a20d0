// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
