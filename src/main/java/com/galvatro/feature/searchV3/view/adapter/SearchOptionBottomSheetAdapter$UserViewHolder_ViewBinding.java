/*
 * Finds four required views of a user row (container, image, name and checkbox) and loads the
 * three checkbox-state drawables. Unlike the channel and group bindings, it reads no strings, so
 * it needs only the context and not Resources. unbind nulls the four view fields and leaves the
 * drawables in place.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class SearchOptionBottomSheetAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SearchOptionBottomSheetAdapter.UserViewHolder target;

  @UiThread
  public SearchOptionBottomSheetAdapter$UserViewHolder_ViewBinding(SearchOptionBottomSheetAdapter.UserViewHolder target, View source) {
    this.target = target;

    // The container is cast to LinearLayout, so user_items_container must be a LinearLayout or a
    // subclass of it. Otherwise construction fails with an error naming mContainerLayout.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", LinearLayout.class);
    target.mUserImageTV = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageTV'", AppCompatImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView.class);
    target.mUserCheckbox = Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox.class);

    Context context = source.getContext();
    // The drawables are fetched through ContextCompat, which smooths over platform version
    // differences in loading them.
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_selected);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checbox_unselected);
    target.mDeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_deselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionBottomSheetAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mUserImageTV = null;
    target.mUserNameTV = null;
    target.mUserCheckbox = null;
  }
}
