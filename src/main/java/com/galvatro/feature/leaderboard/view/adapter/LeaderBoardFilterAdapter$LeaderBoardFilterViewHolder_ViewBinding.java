/*
 * Attaches the six views of a group row in the leaderboard filter list to its view holder, along
 * with the total-member label read from resources. The constructor and unbind walk the same six
 * view fields. The string is fetched through the source view's context, so it follows that
 * context's configuration.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LeaderBoardFilterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardFilterViewHolder_ViewBinding(LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target, View source) {
    this.target = target;

    target.mAssigneeImage = Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mAssigneeImage'", AppCompatImageView.class);
    target.mGroupsName = Utils.findRequiredViewAsType(source, R.id.groups_name, "field 'mGroupsName'", AppCompatTextView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView.class);
    // The unchecked and checked radio buttons are separate views with separate ids; this class
    // only binds them and does not decide which one is shown.
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatRadioButton.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatRadioButton.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once per binding, so a holder keeps the label from the context it was bound in.
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTotalMemberString is not cleared here; only view references are released.
    target.mAssigneeImage = null;
    target.mGroupsName = null;
    target.mMemberCount = null;
    target.mUnSelectedCheckBox = null;
    target.mSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
