/*
 * Wires a UserProfileV2CardTypesFilterAdapter.UserProfileV2CardTypesFilterViewHolder to its item
 * view: the constructor finds a ConstraintLayout container, a title text view, a checkbox and a
 * nested RecyclerView. It also resolves a single border color from the item view's context.
 * unbind() clears the four view references and leaves the color.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserProfileV2CardTypesFilterViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class UserProfileV2CardTypesFilterAdapter$UserProfileV2CardTypesFilterViewHolder_ViewBinding implements Unbinder {
  private UserProfileV2CardTypesFilterAdapter.UserProfileV2CardTypesFilterViewHolder target;

  @UiThread
  public UserProfileV2CardTypesFilterAdapter$UserProfileV2CardTypesFilterViewHolder_ViewBinding(UserProfileV2CardTypesFilterAdapter.UserProfileV2CardTypesFilterViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an IllegalStateException naming the field, so the
    // item layout must provide all four ids with matching types.
    target.mContainerItem = Utils.findRequiredViewAsType(source, R.id.cl_userProfileV2_cardTypeContainer, "field 'mContainerItem'", ConstraintLayout.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_userProfileV2_cardFilterName, "field 'mTitleLabel'", AppCompatTextView.class);
    target.mFilterChkBox = Utils.findRequiredViewAsType(source, R.id.cb_userProfileV2_selection, "field 'mFilterChkBox'", AppCompatCheckBox.class);
    target.mAllSmartCardList = Utils.findRequiredViewAsType(source, R.id.rv_userProfileV2_allSmartCardList, "field 'mAllSmartCardList'", RecyclerView.class);

    Context context = source.getContext();
    // Read once as a resolved int, so a later configuration change does not update this holder's
    // value.
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileV2CardTypesFilterAdapter.UserProfileV2CardTypesFilterViewHolder target = this.target;
    // Guards against a second unbind(): the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerItem = null;
    target.mTitleLabel = null;
    target.mFilterChkBox = null;
    target.mAllSmartCardList = null;
  }
}
