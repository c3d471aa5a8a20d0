/*
 * Binds PollDetailOptionV2ViewHolder to one option row through ButterKnife. The constructor fills
 * six view fields by id and then reads a drawable, two format strings, a pixel dimension and a
 * colour from the row's context. unbind clears only the six view fields and throws if called
 * twice.
 */
package com.galvatro.feature.pollQuizDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Final and with no base binding, so construction and unbind touch only this holder's members.
 */
public final class PollDetailOptionV2ViewHolder_ViewBinding implements Unbinder {

    /**
     * Set until unbind. A null value is the signal that bindings were already cleared.
     */
    private PollDetailOptionV2ViewHolder target;

    @UiThread
    public PollDetailOptionV2ViewHolder_ViewBinding(PollDetailOptionV2ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException when its id is missing under source or has
        // another view type. A row layout lacking any of the six ids cannot be bound.
        target.optionText = Utils.findRequiredViewAsType(source, R.id.tv_pollDetailV2Option_label, "field 'optionText'", AppCompatTextView.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.cl_pollDetailV2Option_result, "field 'resultLayout'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_pollDetailV2Option_progress, "field 'progressBar'", ProgressBar.class);
        target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.iv_pollDetailV2Option_selectedIcon, "field 'selectedIcon'", AppCompatImageView.class);
        target.percentText = Utils.findRequiredViewAsType(source, R.id.tv_pollDetailV2Option_percent, "field 'percentText'", AppCompatTextView.class);
        target.countText = Utils.findRequiredViewAsType(source, R.id.tv_pollDetailV2Option_count, "field 'countText'", AppCompatTextView.class);
        // Resource values are taken from the row view's context, so a themed context changes the
        // colour and drawable that are loaded.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_poll_v2_radio_check);
        // Two strings are loaded, one for many votes and one for a single vote. The holder picks
        // between them rather than using Android plural resources.
        target.countFormat = res.getString(R.string.total_poll_votes_label);
        target.singleFormat = res.getString(R.string.total_poll_vote_label);
        // Rounded to whole pixels, with a minimum of 1 for any non-zero dimension. For example,
        // 1dp at density 1.5 gives 1.5, which rounds to 2.
        target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
        target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    }

    @Override
    public void unbind() {
        PollDetailOptionV2ViewHolder target = this.target;
        // A repeated unbind lands here because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the views are cleared. The drawable, strings, pixel size and colour stay on the
        // holder after unbind.
        target.optionText = null;
        target.resultLayout = null;
        target.progressBar = null;
        target.selectedIcon = null;
        target.percentText = null;
        target.countText = null;
    }
}
