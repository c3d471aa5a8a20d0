/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the shorter side.
 */
package org.talroro.sdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the largest circle that fits it (the profile picture).
 */
public class CirleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CirleImageView(Context context) {
        super(context);
    }

    public CirleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200 by 100 view the radius is 50 and the circle's centre is at (100, 50), so the
        // parts beyond it on both sides stay undrawn.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from applying to anything drawn after the
        // image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
