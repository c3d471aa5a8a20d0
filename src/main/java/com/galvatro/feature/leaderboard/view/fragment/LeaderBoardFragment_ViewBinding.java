/*
 * Attaches seventeen views of the leaderboard screen and eight label strings to
 * LeaderBoardFragment, after the parent binding has done its own lookups on the same root view.
 * The constructor calls super first and unbind calls super last, so the parent's bindings exist
 * before this class's and are released after them. This class keeps its own target reference,
 * separate from anything the parent holds, and guards only that reference against a repeated
 * unbind.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LeaderBoardFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class LeaderBoardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    // The parent binds first; if any of its lookups throws, none of this class's fields get set.
    super(target, source);

    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mSmartBitesScoreTV = Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mSmartBitesScoreTV'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mCurrentUserLayout = Utils.findRequiredViewAsType(source, R.id.current_user_layout, "field 'mCurrentUserLayout'", RelativeLayout.class);
    // R.id.group and R.id.time are short ids; each must resolve to an AppCompatTextView in this
    // fragment's layout, or binding throws.
    target.mFilterGroupTitleTV = Utils.findRequiredViewAsType(source, R.id.group, "field 'mFilterGroupTitleTV'", AppCompatTextView.class);
    target.mFilterTimeTitleTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'mFilterTimeTitleTV'", AppCompatTextView.class);
    target.mLeaderBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.leader_board_list, "field 'mLeaderBoardRecyclerView'", RecyclerView.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    // Field names and ids do not line up one to one (mPeriodMonth comes from R.id.period,
    // mTimeMonthLayout from R.id.time_month), so check the id rather than the name when changing a
    // field.
    target.mPeriodMonth = Utils.findRequiredViewAsType(source, R.id.period, "field 'mPeriodMonth'", AppCompatTextView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class);
    target.mGroupsLayout = Utils.findRequiredViewAsType(source, R.id.groups_layout, "field 'mGroupsLayout'", ConstraintLayout.class);
    target.mTimeMonthLayout = Utils.findRequiredViewAsType(source, R.id.time_month, "field 'mTimeMonthLayout'", ConstraintLayout.class);
    // The root CoordinatorLayout is bound by the id leader_board_fragment_layout, so the layout's
    // root must keep that id.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.leader_board_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCurrentUserBG = Utils.findRequiredViewAsType(source, R.id.current_user_bg, "field 'mCurrentUserBG'", ConstraintLayout.class);

    // The strings come from the source view's context, so they follow its locale at bind time and
    // are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLeaderBoardGroupStr = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mLeaderBoardTimeStr = res.getString(R.string.leaderboard_filter_timestr);
    // mViewAll is read from a general label resource rather than a leaderboard-specific one, so a
    // text change there also shows up here.
    target.mViewAll = res.getString(R.string.screen_label_all);
    target.mFilterTypeMonth = res.getString(R.string.leaderboard_filtertype_month);
    target.mFilterTypeWeek = res.getString(R.string.leaderboard_filtertype_week);
    target.mFilterTypeAllTime = res.getString(R.string.leaderboard_filtertype_alltime);
    target.mStringNaLabel = res.getString(R.string.na_label);
    target.mNoLeaderBoardDataMessage = res.getString(R.string.leaderboard_user_no_data);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws before touching any fields or reaching
    // the parent.
    LeaderBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eight strings stay set; only view references are cleared.
    target.mProfileImage = null;
    target.mIndex = null;
    target.mName = null;
    target.mSmartBitesScoreTV = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mCurrentUserLayout = null;
    target.mFilterGroupTitleTV = null;
    target.mFilterTimeTitleTV = null;
    target.mLeaderBoardRecyclerView = null;
    target.mSwipeListLayout = null;
    target.mPeriodMonth = null;
    target.mGroupName = null;
    target.mGroupsLayout = null;
    target.mTimeMonthLayout = null;
    target.mCoordinatorLayout = null;
    target.mCurrentUserBG = null;
    // Runs last, after this class has released its own views, which reverses the order of the
    // constructor.
    super.unbind();
  }
}
