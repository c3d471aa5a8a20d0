// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): gives the label of an axis value.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
