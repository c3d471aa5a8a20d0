// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a data set: a label and a list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);
}
