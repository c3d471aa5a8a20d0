/*
 * Static helpers: one tints a drawable resource with a colour, the other maps an alignment word to
 * a Gravity constant.
 */
package org.talroro.sdk.restapi.model;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

public class DrawingUtils {
    /**
     * colorId goes straight into the filter as an ARGB colour value, so pass a resolved colour
     * rather than a resource id. The result is null if the drawable cannot be loaded.
     */
    public static Drawable getOrgColorDrawable(Context context, int drawableId, int colorId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // SRC_IN keeps the drawable's alpha shape and replaces its colours with the given one.
            drawable.setColorFilter(new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    public static int getTextAlign(String align) {

        // Matching is case-sensitive: "Left" or "justify" both fall back to CENTER. A null
        // argument throws NullPointerException.
        if (align.equals("center"))
            return Gravity.CENTER;
        else 
            if (align.equals("left"))
            return Gravity.LEFT;
        else 
            if (align.equals("right"))
            return Gravity.RIGHT;
        else
                return Gravity.CENTER;
    }

}
