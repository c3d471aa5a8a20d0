/*
 * A ProgressBar whose indeterminate drawable is tinted with the accent colour resource. Every
 * constructor ends by calling setTintColor, so the tint applies whether the view is created in
 * code or inflated from XML with attributes or a style.
 */
package org.talroro.sdk.feature.videoTrimmer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.player.sdk.R;

public class CustomProgress extends ProgressBar {

    public CustomProgress(Context context) {
        super(context);
        setTintColor(context);
    }

    /**
     * MULTIPLY blends the accent colour with the drawable's own pixels instead of replacing them.
     * It runs after super so the drawable set up by ProgressBar is the one tinted.
     */
    private void setTintColor(Context context) {
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.ilsdk_color_accent), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTintColor(context);
    }

    public CustomProgress(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTintColor(context);
    }

    /**
     * The four-argument ProgressBar constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomProgress(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTintColor(context);
    }
}
