/*
 * Attaches six user-row views and three checkbox-state drawables to a
 * ShareAssignV2UserListAdapter.UserViewHolder. It looks up the same view ids as the user holder of
 * CurrentlyAssignedV2ListAdapter, but loads selection drawables in place of an edit drawable.
 * unbind clears the six views and keeps the drawables.
 */
package com.galvatro.feature.shareAssignV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class ShareAssignV2UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the bound holder; null once unbind has run.
   */
  private ShareAssignV2UserListAdapter.UserViewHolder target;

  /**
   * Call on the main thread with the inflated row as source; target is the holder whose fields get
   * written.
   */
  @UiThread
  public ShareAssignV2UserListAdapter$UserViewHolder_ViewBinding(ShareAssignV2UserListAdapter.UserViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order; the first failing one throws IllegalStateException naming its
    // quoted field, and the fields after it stay unset.
    target.mUserImageIV = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageIV'", AppCompatImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView.class);
    target.mUserHandleTV = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandleTV'", AppCompatTextView.class);
    target.mUserEmailTV = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mUserEmailTV'", AppCompatTextView.class);
    target.mUserCheckbox = Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", ConstraintLayout.class);

    Context context = source.getContext();
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_selected);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checbox_unselected);
    target.mDeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_deselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.target before nulling the views makes a repeated unbind fail at
    // once rather than touch the holder again.
    ShareAssignV2UserListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageIV = null;
    target.mUserNameTV = null;
    target.mUserHandleTV = null;
    target.mUserEmailTV = null;
    target.mUserCheckbox = null;
    target.mContainerLayout = null;
  }
}
