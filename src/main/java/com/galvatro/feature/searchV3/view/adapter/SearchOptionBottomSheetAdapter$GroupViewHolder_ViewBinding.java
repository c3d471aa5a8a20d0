/*
 * Resolves six required child views of a group row, among them the checkbox and the lock icon. It
 * then reads the three checkbox-state drawables and the members string through the source view's
 * context. unbind nulls only those six view fields, so mSelectedDrawable and the other resource
 * fields keep their values on the holder.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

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
 * Binds GroupViewHolder's views and resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class SearchOptionBottomSheetAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private SearchOptionBottomSheetAdapter.GroupViewHolder target;

  @UiThread
  public SearchOptionBottomSheetAdapter$GroupViewHolder_ViewBinding(SearchOptionBottomSheetAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // The ids belong to an assignment-list row, so this holder needs a row inflated from a layout
    // that contains all six of them. If one is missing, construction fails with an error naming
    // the quoted field.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout.class);
    target.mGroupNameTV = Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView.class);
    target.mGroupIconIV = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mGroupIconIV'", AppCompatImageView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    target.mGroupCheckbox = Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox.class);
    target.mLockIconView = Utils.findRequiredViewAsType(source, R.id.lockIconView, "field 'mLockIconView'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These are the same three drawables that the channel and user holder bindings load.
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_selected);
    target.mUnSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checbox_unselected);
    target.mDeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_checkbox_deselected);
    target.mTotalMemberString = res.getString(R.string.view_text_members);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionBottomSheetAdapter.GroupViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mGroupNameTV = null;
    target.mGroupIconIV = null;
    target.mMemberCount = null;
    target.mGroupCheckbox = null;
    target.mLockIconView = null;
  }
}
