/*
 * Each page is pinned over the centre, cancelling the pager's slide, and faded by its offset.
 */
package com.galvatro.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages cross-fade in place instead of sliding.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        // Offset 0.25 gives alpha 0.75; offsets of ±1 or beyond hide the page.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
