package com.galvatro.view.speedview.Indicators;

/**
 * The needle a SpeedView draws.
 */
public class Indicator {

    public enum Indicators {
        /** A short needle from the centre, reaching a third of the way to the arc. */
        NormalSmallIndicator
    }
}
