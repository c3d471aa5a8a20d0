/*
 * Shows a placeholder chip icon at once, then swaps in a circle-cropped picture that Glide loads
 * from the given URL. The placeholder comes back when the load fails or Glide clears the request.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;

/**
 * A chip whose icon is a round picture loaded from a URL (with a placeholder until it arrives or
 * when it can't be loaded).
 */
public class GlideChipView extends Chip {

    public GlideChipView(Context context) {
        super(context);
    }

    public void loadChipIcon(String url, Drawable placeholder) {
        // The placeholder is set before the request starts, so the chip never shows an empty icon
        // slot while loading.
        setChipIcon(placeholder);
        setChipIconVisible(true);
        // Glide.with(getContext()) ties the request to the lifecycle of that context.
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform())
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        setChipIcon(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        setChipIcon(placeholder);
                    }

                    // Runs when Glide clears the request, after which the loaded drawable must no
                    // longer be drawn, so the placeholder takes its place.
                    @Override
                    public void onLoadCleared(@Nullable Drawable clearedDrawable) {
                        setChipIcon(placeholder);
                    }
                });
    }
}
