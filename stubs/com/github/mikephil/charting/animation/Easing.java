// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x, not served): the easing option of a chart animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
