// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): what a line chart offers to its fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
