// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): a radar (spider) chart with its web and y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean drawWeb = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public float getWebLineWidth() {
        return webLineWidth;
    }

    /**
     * Stored as given, while the library converts the width from dp to pixels, so reading it back
     * can differ from the library on dense screens.
     */
    public void setWebLineWidth(float width) {
        this.webLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return webLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        this.webLineWidthInner = width;
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public int getWebAlpha() {
        return webAlpha;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    public void setDrawWeb(boolean enabled) {
        this.drawWeb = enabled;
    }
}
