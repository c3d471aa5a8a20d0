/*
 * Binds the label and icon of one option row in the reject comment bottom sheet, found by id under
 * the row's root view, and clears them again on unbind(). It reads no resources.
 */
package com.galvatro.feature.curate.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds RejectCommentOptionViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class RejectCommentOptionBottomSheetAdapter$RejectCommentOptionViewHolder_ViewBinding implements Unbinder {
  private RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target;

  @UiThread
  public RejectCommentOptionBottomSheetAdapter$RejectCommentOptionViewHolder_ViewBinding(RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target, View source) {
    this.target = target;

    // Lookups are scoped to source, the row's own view. Each holder therefore gets the views of
    // its own row, even though every row uses the same ids.
    target.mTvBottomSheetLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_bottomSheetLabel, "field 'mTvBottomSheetLabel'", AppCompatTextView.class);
    target.mIvBottomSheetIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_bottomSheetIcon, "field 'mIvBottomSheetIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder target = this.target;
    // A second unbind() throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottomSheetLabel = null;
    target.mIvBottomSheetIcon = null;
  }
}
