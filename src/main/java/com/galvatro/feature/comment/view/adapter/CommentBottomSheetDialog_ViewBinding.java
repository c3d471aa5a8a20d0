/*
 * Reads one string resource into CommentBottomSheetDialog.mRequiredPermission through the given
 * view's context.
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
 * Binds CommentBottomSheetDialog's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class CommentBottomSheetDialog_ViewBinding implements Unbinder {
  private CommentBottomSheetDialog target;

  @UiThread
  public CommentBottomSheetDialog_ViewBinding(CommentBottomSheetDialog target, View source) {
    // Held only so unbind() can tell a first call from a repeat.
    this.target = target;

    // Resources come from the source view's context rather than the dialog's own, so the string
    // follows that view's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mRequiredPermission = res.getString(R.string.cancel_required_permission);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding drops this reference and leaves mRequiredPermission set; calling it again throws
    // IllegalStateException.
    this.target = null;
  }
}
