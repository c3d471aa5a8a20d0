/*
 * Attaches the four views of one default-period row in the leaderboard filter list to its view
 * holder, and detaches them on unbind. The constructor resolves each id under the row's root view,
 * and unbind nulls the same four fields, so both lists must change together when a view is added
 * or removed.
 */
package com.galvatro.feature.leaderboard.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LeaderBoardDefaultPeriodViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target;

  @UiThread
  public LeaderBoardFilterAdapter$LeaderBoardDefaultPeriodViewHolder_ViewBinding(LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // a layout mismatch shows up at bind time rather than on first use.
    target.mPeriodName = Utils.findRequiredViewAsType(source, R.id.period_name, "field 'mPeriodName'", AppCompatTextView.class);
    target.mUnSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_uncheck_box, "field 'mUnSelectedCheckBox'", AppCompatRadioButton.class);
    target.mSelectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selected_check_box, "field 'mSelectedCheckBox'", AppCompatRadioButton.class);
    target.mGroupsNameContainer = Utils.findRequiredViewAsType(source, R.id.leader_board_filter_items_container, "field 'mGroupsNameContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFilterAdapter.LeaderBoardDefaultPeriodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above instead of
    // silently re-nulling the fields.
    this.target = null;

    target.mPeriodName = null;
    target.mUnSelectedCheckBox = null;
    target.mSelectedCheckBox = null;
    target.mGroupsNameContainer = null;
  }
}
