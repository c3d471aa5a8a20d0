/*
 * Attaches six views of a user row (container, checkbox, email, handle, image and name) and an
 * edit drawable to a CurrentlyAssignedV2ListAdapter.UserViewHolder. The constructor finds every
 * view in source in one pass, and unbind clears the six view fields but keeps the drawable.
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
public class CurrentlyAssignedV2ListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what makes a repeated unbind throw
   * instead of clearing twice.
   */
  private CurrentlyAssignedV2ListAdapter.UserViewHolder target;

  /**
   * Must run on the main thread, since it reads the inflated view tree and that view's context.
   */
  @UiThread
  public CurrentlyAssignedV2ListAdapter$UserViewHolder_ViewBinding(CurrentlyAssignedV2ListAdapter.UserViewHolder target, View source) {
    this.target = target;

    // The quoted text appears only in the exception raised when an id is absent or its view cannot
    // be cast to the given class; fields assigned before a failing lookup stay set.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", ConstraintLayout.class);
    target.mUserCheckbox = Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox.class);
    target.mUserEmailTV = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mUserEmailTV'", AppCompatTextView.class);
    target.mUserHandleTV = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandleTV'", AppCompatTextView.class);
    target.mUserImageIV = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageIV'", AppCompatImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView.class);

    Context context = source.getContext();
    target.mEditDrawable = ContextCompat.getDrawable(context, R.drawable.ic_program_registration_edit);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing the holder means a second call sees
    // null and fails fast with IllegalStateException.
    CurrentlyAssignedV2ListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mUserCheckbox = null;
    target.mUserEmailTV = null;
    target.mUserHandleTV = null;
    target.mUserImageIV = null;
    target.mUserNameTV = null;
  }
}
