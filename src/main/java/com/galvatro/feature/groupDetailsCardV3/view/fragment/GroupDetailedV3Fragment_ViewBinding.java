/*
 * Binds the group-details screen's views and resources onto a fragment's fields, and later clears
 * the view fields. The constructor looks up each required view under the given root view by id and
 * casts it to the field's type. It then reads colors, dimensions, a drawable and strings through
 * the root view's context. unbind may run at most once after construction: it drops the target
 * reference first, then nulls only the view fields, so the resource-backed fields keep their
 * values.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class GroupDetailedV3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof of an earlier call
   * and throws.
   */
  private GroupDetailedV3Fragment target;

  /**
   * Every lookup is required. If an id is absent under source, or the view found is not of the
   * field's type, Utils throws IllegalStateException and the constructor stops partway, leaving
   * the earlier fields already assigned. The quoted field text is used only in that error message.
   */
  @UiThread
  public GroupDetailedV3Fragment_ViewBinding(GroupDetailedV3Fragment target, View source) {
    this.target = target;

    target.mShimmerFragmentLayout =
        Utils.findRequiredViewAsType(source, R.id.shimmerFragmentLayout_groupDetailsV2, "field 'mShimmerFragmentLayout'", ShimmerFrameLayout.class);
    target.mCoordinatorLayout =
        Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_groupDetailsV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mGroupMembersRV =
        Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupMemberRV, "field 'mGroupMembersRV'", RecyclerView.class);
    target.mGroupMembers =
        Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupMembersText, "field 'mGroupMembers'", AppCompatTextView.class);
    target.mGroupName =
        Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupName, "field 'mGroupName'", AppCompatTextView.class);
    target.mToolbar =
        Utils.findRequiredViewAsType(source, R.id.toolBar_groupDetailsV2, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshView =
        Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupDetailsV2, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mViewPager =
        Utils.findRequiredViewAsType(source, R.id.viewPager_groupDetailsV2, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayout =
        Utils.findRequiredViewAsType(source, R.id.tabLayout_groupDetailsV2, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout =
        Utils.findRequiredViewAsType(source, R.id.appBarLayout_groupDetailsV2, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout =
        Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_groupDetailsV2, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // These two image ids carry a different prefix from the rest, but the lookup searches all
    // descendants of source, so they only need to exist somewhere in this hierarchy; if an id
    // appears twice, the first match found is bound.
    target.mGroupImage =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mGroupImage'", AppCompatImageView.class);
    target.mGroupImageBlur =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mGroupImageBlur'", AppCompatImageView.class);
    target.mToolBarTitle =
        Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_toolBarTitle, "field 'mToolBarTitle'", AppCompatTextView.class);
    target.mMoreOption =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_threeDotMore, "field 'mMoreOption'", AppCompatImageView.class);
    target.mInviteButton =
        Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_inviteButton, "field 'mInviteButton'", AppCompatButton.class);
    target.mAcceptButton =
        Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
    target.mDeclineButton =
        Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_declineButton, "field 'mDeclineButton'", AppCompatButton.class);
    target.mMandatoryGroupLockImageView =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon, "field 'mMandatoryGroupLockImageView'", AppCompatImageView.class);
    target.mLeaderBoardImageView =
        Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon, "field 'mLeaderBoardImageView'", AppCompatImageView.class);
    // Plain findRequiredView skips the cast, so this field gets the view as a generic View and
    // cannot fail on type, only on a missing id.
    target.mShimmerEffectButtonView =
        Utils.findRequiredView(source, R.id.view_groupDetailsV2_shimmerEffectView, "field 'mShimmerEffectButtonView'");
    // Resources are resolved through the source view's context, so that context's theme, locale
    // and density decide every value read below.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Yields a packed ARGB int, not a ColorStateList.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    // getDimension converts to pixels as an unrounded float; for example, 8dp on a 2.0-density
    // screen gives 16.0f, and on a 1.5-density screen gives 12.0f.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    target.m16DpDimen = res.getDimension(R.dimen.dimen_16dp);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings are resolved once at bind time, so a later locale change reaches these fields only
    // when a new binding is created.
    target.mGroupMembersLabel = res.getString(R.string.group_members_string);
    target.mJoinStr = res.getString(R.string.join_string);
    target.mAcceptStr = res.getString(R.string.accept);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mEditGroupLabel = res.getString(R.string.edit_group_label);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mLeaveStr = res.getString(R.string.leave);
    target.mCancel = res.getString(R.string.cancel);
    target.mContentTab = res.getString(R.string.group_details_tab_title_content);
    target.mHomeTab = res.getString(R.string.home_screen_title);
    target.mAboutTab = res.getString(R.string.about_label);
    target.mGroupAssignmentsTab = res.getString(R.string.group_assignments_label);
    target.mAssociatedChannelsTab = res.getString(R.string.associated_channels_label);
    target.mTeamFeedTab = res.getString(R.string.group_details_tab_title_team_feed);
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mPrivateGroup = res.getString(R.string.private_group);
    target.mDeleteFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteGroupStr = res.getString(R.string.delete_group_label);
    target.mManageTeamStr = res.getString(R.string.manage_team_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mPostButtonString = res.getString(R.string.create_forum_post_post);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mWriteACommentString = res.getString(R.string.write_a_comment);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringLeaderLabel = res.getString(R.string.leaders_label);
    target.mStringAdminLabel = res.getString(R.string.admins_label);
  }

  /**
   * Single-use teardown: a second call finds target null and throws IllegalStateException instead
   * of silently succeeding.
   */
  @Override
  public void unbind() {
    GroupDetailedV3Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields are reset, so the binder counts as unbound even while the
    // local copy is still in use below.
    this.target = null;

    // Only the view fields are nulled. The color, dimension, drawable and string fields assigned
    // in the constructor are not touched and stay on the fragment after unbind.
    target.mShimmerFragmentLayout = null;
    target.mCoordinatorLayout = null;
    target.mGroupMembersRV = null;
    target.mGroupMembers = null;
    target.mGroupName = null;
    target.mToolbar = null;
    target.mSwipeRefreshView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mGroupImage = null;
    target.mGroupImageBlur = null;
    target.mToolBarTitle = null;
    target.mMoreOption = null;
    target.mInviteButton = null;
    target.mAcceptButton = null;
    target.mDeclineButton = null;
    target.mMandatoryGroupLockImageView = null;
    target.mLeaderBoardImageView = null;
    target.mShimmerEffectButtonView = null;
  }
}
