// Stand-in for the Bambuser broadcaster SDK (a vendor download, not served). The live-video
// engine itself is not rebuilt: the app only implements these callbacks, so nothing here streams.
// SurfaceViewWithAutoAR: the preview surface of a broadcast, here a plain SurfaceView.
package com.bambuser.broadcaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewWithAutoAR extends SurfaceView {
    public SurfaceViewWithAutoAR(Context context) {
        super(context);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
