/*
 * Binds one user-suggestion row: an image view, two text views and a divider are looked up in the
 * row view and stored on its UserViewHolder. unbind() clears all four.
 */
package com.galvatro.feature.comment.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserViewHolder's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class UserSuggestionListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserSuggestionListAdapter.UserViewHolder target;

  @UiThread
  public UserSuggestionListAdapter$UserViewHolder_ViewBinding(UserSuggestionListAdapter.UserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // row layout. For the typed lookups, it also throws if the view has another class.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", AppCompatTextView.class);
    // The divider is stored as a plain View, so no type check applies.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestionListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of the row's views.
    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
    target.mDivider = null;
  }
}
