// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): gives the text of a drawn data value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
