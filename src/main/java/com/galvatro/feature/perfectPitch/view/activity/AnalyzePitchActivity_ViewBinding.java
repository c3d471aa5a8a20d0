/*
 * Copies five strings from the context's resources into the target activity's fields for its error
 * and confirm-or-cancel dialogs. No views are bound, so unbind has nothing to clear.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class AnalyzePitchActivity_ViewBinding implements Unbinder {
    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target) {
        // The activity itself is passed as the Context, because only resources are read.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target, View source) {
        // Only the view's context is used; the call forwards to the context-based constructor.
        this(target, source.getContext());
    }

    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target, Context context) {
        Resources res = context.getResources();
        target.mPitchCardErrorMessage = res.getString(R.string.unable_to_get_pitch_card_message);
        target.mConfirmPYPTitle = res.getString(R.string.assign_confirm_text);
        target.mCancelPYPMessage = res.getString(R.string.are_you_sure_want_cancel_label);
        target.mYesStr = res.getString(R.string.yes);
        target.mNoStr = res.getString(R.string.no);
    }

    /**
     * Empty because no view references or listeners were set. No target is kept, so repeated calls
     * do not throw.
     */
    @Override
    public void unbind() {
    }
}
