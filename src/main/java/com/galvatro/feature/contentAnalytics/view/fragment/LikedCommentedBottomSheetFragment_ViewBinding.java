/*
 * Gives LikedCommentedBottomSheetFragment its no-connection message string, looked up from
 * resources. No views or listeners are bound, so nothing needs releasing.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class LikedCommentedBottomSheetFragment_ViewBinding implements Unbinder {
  @Deprecated()
  @UiThread
  public LikedCommentedBottomSheetFragment_ViewBinding(LikedCommentedBottomSheetFragment target,
      View source) {
    // Only the view's context is used, so this constructor forwards to the Context one.
    this(target, source.getContext());
  }

  @UiThread
  public LikedCommentedBottomSheetFragment_ViewBinding(LikedCommentedBottomSheetFragment target,
      Context context) {
    // Resolved once at bind time; the binding keeps no reference to the target.
    target.mNoInternetMessage = context.getResources().getString(R.string.snackbar_label_no_connection);
  }

  /**
   * Left empty because the constructor keeps no views, listeners or target to clear.
   */
  @Override
  public void unbind() {
  }
}
