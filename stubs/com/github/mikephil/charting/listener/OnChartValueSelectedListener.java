// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): told when a value of a chart is selected or none is.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
