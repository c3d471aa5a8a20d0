/*
 * Loads four string resources into CommentBottomSheetAdapter's fields using the given view's
 * context; no views or listeners are bound.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds CommentBottomSheetAdapter's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class CommentBottomSheetAdapter_ViewBinding implements Unbinder {
  private CommentBottomSheetAdapter target;

  @UiThread
  public CommentBottomSheetAdapter_ViewBinding(CommentBottomSheetAdapter target, View source) {
    // Kept only so unbind() can detect a second call.
    this.target = target;

    // The source view supplies the context, so the strings match its resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAlreadyCommentReported = res.getString(R.string.already_comment_reported_message);
    target.mCancel = res.getString(R.string.cancel);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mDeleteCommentConfirmMessage = res.getString(R.string.delete_comment_confirm_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBottomSheetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference is all unbind does, and the four strings remain on the adapter. A
    // second call throws.
    this.target = null;
  }
}
