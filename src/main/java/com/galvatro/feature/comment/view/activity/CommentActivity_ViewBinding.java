/*
 * Binds CommentActivity's toolbar and reads six string resources into the activity's fields;
 * unbind() releases only the toolbar.
 */
package com.galvatro.feature.comment.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CommentActivity's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The one-argument form uses the window's decor view as the source. It must run after the
    // activity's content view is set, or the toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming mToolbar if R.id.toolbar is absent or is not a
    // Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // Strings come from the source view's context, so they follow its configuration, such as its
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancel = res.getString(R.string.cancel);
    target.mCardCommentTitle = res.getString(R.string.card_comment_title);
    target.mEditProfileAddPhoto = res.getString(R.string.edit_profile_add_photo);
    target.mEditProfileChooseFromLibrary = res.getString(R.string.edit_profile_choose_from_library);
    target.mEditProfileTakePhoto = res.getString(R.string.edit_profile_take_photo);
    target.mVideoStreamCommentTitle = res.getString(R.string.videostream_comment_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The strings stay set after unbind; only the view reference is dropped.
    target.mToolbar = null;
  }
}
