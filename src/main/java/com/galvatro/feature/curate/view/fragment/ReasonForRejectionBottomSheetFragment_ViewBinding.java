/*
 * Binds the reject-reason sheet's option list, cancel label and done label, then reads two colors,
 * one pixel size and three reason strings for the fragment. The views come from the sheet's root
 * view, passed as source. unbind() clears those three views once and leaves the values it read in
 * place.
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ReasonForRejectionBottomSheetFragment's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class ReasonForRejectionBottomSheetFragment_ViewBinding implements Unbinder {
  private ReasonForRejectionBottomSheetFragment target;

  @UiThread
  public ReasonForRejectionBottomSheetFragment_ViewBinding(ReasonForRejectionBottomSheetFragment target, View source) {
    this.target = target;

    target.mRejectionOptionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bigCard_rejectOptionsListItem, "field 'mRejectionOptionListRecyclerView'", RecyclerView.class);
    target.mCancelButtonLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_rejectCancel, "field 'mCancelButtonLabel'", AppCompatTextView.class);
    // Both the cancel and done controls are bound as text views, and each is a required lookup.
    target.mDoneButtonLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_rejectOptionSelection, "field 'mDoneButtonLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as plain ints, resolved through the source view's context.
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding so that a non-zero size never becomes 0.
    target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    target.mRejectReasonDefer = res.getString(R.string.reject_reason_defer);
    target.mRejectReasonSkip = res.getString(R.string.reject_reason_skip);
    target.mRejectReasonBlock = res.getString(R.string.reject_reason_block);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonForRejectionBottomSheetFragment target = this.target;
    // A repeated unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRejectionOptionListRecyclerView = null;
    target.mCancelButtonLabel = null;
    target.mDoneButtonLabel = null;
  }
}
