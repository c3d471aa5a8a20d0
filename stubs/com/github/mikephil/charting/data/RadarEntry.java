// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): one value of a radar chart, along its axis.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
