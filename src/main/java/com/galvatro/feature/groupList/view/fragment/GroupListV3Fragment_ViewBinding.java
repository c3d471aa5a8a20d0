/*
 * Extends the bindings of LoadDataFragment_ViewBinding for a GroupListV3Fragment. The parent binds
 * first; then this class finds eight views (empty-state icon, message and container, group list,
 * tab pager, tab layout, swipe refresh layout and coordinator layout). It also reads four colors,
 * four drawables and seventeen strings. unbind() clears only its own views and then hands off to
 * the parent.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds GroupListV3Fragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class GroupListV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Separate from any target the parent keeps. This field alone decides whether this class's
   * unbind has already run.
   */
  private GroupListV3Fragment target;

  @UiThread
  public GroupListV3Fragment_ViewBinding(GroupListV3Fragment target, View source) {
    // The parent constructor runs first, so its bindings exist on the fragment before these. A
    // failing parent lookup stops construction before any of the lookups below.
    super(target, source);

    this.target = target;

    // Each id must exist under source with the given view class, or the lookup throws
    // IllegalStateException naming the field. The pager must be a NonSwipeableViewPager, so a
    // plain ViewPager in the layout fails here.
    target.mNoContentImageView = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mNoContentImageView'", AppCompatImageView.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mNoGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);
    target.mGroupListRv = Utils.findRequiredViewAsType(source, R.id.rv_groupListV3_groupList, "field 'mGroupListRv'", RecyclerView.class);
    target.mGroupTypeViewPager = Utils.findRequiredViewAsType(source, R.id.vp_homeTabV2_groupTabViewPager, "field 'mGroupTypeViewPager'", NonSwipeableViewPager.class);
    target.mGroupTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_groupListV3_groupTabOption, "field 'mGroupTypeTabLayout'", TabLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupListV3Fragment, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinateLayoutGroupTabV2 = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_groupListV3Fragment, "field 'mCoordinateLayoutGroupTabV2'", CoordinatorLayout.class);

    // The context comes from the fragment's root view, so colors and drawables resolve under that
    // view's theme. Each value is read once here and stays on the fragment after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mDrawableGroup = ContextCompat.getDrawable(context, R.drawable.ic_group_v2);
    // The seventeen strings cover the invited tab label, dialog titles and buttons for deleting,
    // leaving and editing, error and empty-state messages, the search hint and section labels.
    target.mInvitedString = res.getString(R.string.invited_group_label);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mCancel = res.getString(R.string.cancel);
    target.mLeave = res.getString(R.string.leave);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mStringOk = res.getString(R.string.ok);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.group_un_authorized_access_error_message);
    target.mStringMyGroup = res.getString(R.string.group_list_filter_my_group);
    target.mSearchHintLabel = res.getString(R.string.search_group_hint);
    target.mEmptyMessage = res.getString(R.string.no_group_for_found_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong);
    target.mOtherPublicGroupsString = res.getString(R.string.other_public_groups_text);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
  }

  @Override
  public void unbind() {
    GroupListV3Fragment target = this.target;
    // Checking and clearing this.target before anything else makes a second unbind throw here,
    // before the parent's unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these eight view fields are cleared. The resource values remain on the fragment.
    target.mNoContentImageView = null;
    target.mNoGroupFoundMessage = null;
    target.mNoGroupViewContainer = null;
    target.mGroupListRv = null;
    target.mGroupTypeViewPager = null;
    target.mGroupTypeTabLayout = null;
    target.mSwipeNotificationList = null;
    target.mCoordinateLayoutGroupTabV2 = null;
    // Called last, so the parent clears its own bindings after this class's are gone. Skipping it
    // would leave the parent's view references on the fragment.
    super.unbind();
  }
}
