/*
 * Binds the views, click handlers and resource values of a UserProfileV2Fragment's layout to the
 * fragment's fields through ButterKnife. The constructor looks up each required view in the given
 * source view and casts it into a fragment field. It attaches debounced click listeners that
 * forward to fragment methods, then reads colors, drawables, integers and strings from the
 * source's context. Views that carry a listener are also kept in this class's own fields so unbind
 * can detach the listeners later. unbind clears the fragment's view fields and those listeners,
 * and it may be called only once per binding.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class UserProfileV2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserProfileV2Fragment target;

  /**
   * This field and the View fields after it hold only the views that received a click listener, so
   * unbind can remove each listener without looking the view up again.
   */
  private View userScoreTitleView;

  private View followingCountView;

  private View followerCountView;

  private View viewDetailView;

  private View skillCoinsView;

  private View threeDotMenuView;

  private View headerFollowUnfollowView;

  private View toolbarFollowUnfollowView;

  private View toolbarBackArrowView;

  private View headerBackArrowView;

  private View headerFollowingView;

  private View followingCountTitleView;

  private View followerCountTitleView;

  /**
   * Must run on the UI thread with source already holding the inflated layout. Every lookup is a
   * required one, so a missing id or a view of the wrong class throws at once instead of leaving a
   * field null. Resources are read only after all views are bound.
   */
  @UiThread
  public UserProfileV2Fragment_ViewBinding(UserProfileV2Fragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: the view is looked up once,
    // cast into the field, remembered in the matching binding field, then given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text names the field in
    // the exception message if the view is absent or of another type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_profileV5Fragment, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_profileV5Fragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profileV5Fragment, "field 'mToolbar'", Toolbar.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userName, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userDesignation, "field 'mTvDesignation'", AppCompatTextView.class);
    target.mTvBio = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userBio, "field 'mTvBio'", AppCompatTextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerImage, "field 'mIvBannerImage'", AppCompatImageView.class);
    target.mIvBannerBlurImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerBlurImage, "field 'mIvBannerBlurImage'", AppCompatImageView.class);
    target.mIvToolbarUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Toolbar_userImage, "field 'mIvToolbarUserImage'", AppCompatImageView.class);
    target.mTvToolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Toolbar_userName, "field 'mTvToolbarUserName'", AppCompatTextView.class);
    target.mTvToolbarUserDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'mTvToolbarUserDesignation'", AppCompatTextView.class);
    target.mTvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScore, "field 'mTvUserScore'", AppCompatTextView.class);
    // The description names both the field and the handler method, so an error message identifies
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userScoreTitle, "field 'mTvUserScoreTitle' and method 'onClickUserScoreTitle'");
    target.mTvUserScoreTitle = Utils.castView(view, R.id.tv_profileV5Header_userScoreTitle, "field 'mTvUserScoreTitle'", AppCompatTextView.class);
    userScoreTitleView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it only after the main thread runs its next posted task. A rapid double tap therefore
    // reaches onClickUserScoreTitle once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserScoreTitle();
      }
    });
    // Both this count and its title view, bound further down, call onClickFollowingCount, so
    // tapping either one triggers the same action.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount' and method 'onClickFollowingCount'");
    target.mTvFollowingCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowingCount, "field 'mTvFollowingCount'", AppCompatTextView.class);
    followingCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowingCount();
      }
    });
    // As with following, the follower count and its title both route to onClickFollowerCount.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount' and method 'onClickFollowerCount'");
    target.mTvFollowerCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    followerCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowerCount();
      }
    });
    // castView throws if this view is not an AppCompatTextView, with the field name in the
    // message. Changing the view's class in XML therefore also needs the field type changed.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_viewDetail, "field 'mTvViewDetail' and method 'onClickViewDetail'");
    target.mTvViewDetail = Utils.castView(view, R.id.tv_profileV5Header_viewDetail, "field 'mTvViewDetail'", AppCompatTextView.class);
    viewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewDetail();
      }
    });
    // The skill coins view must be an AppCompatButton for the cast to succeed; its click forwards
    // to onClickSkillCoins.
    view = Utils.findRequiredView(source, R.id.btn_profileV5Header_skillCoins, "field 'mSkillCoinsBtn' and method 'onClickSkillCoins'");
    target.mSkillCoinsBtn = Utils.castView(view, R.id.btn_profileV5Header_skillCoins, "field 'mSkillCoinsBtn'", AppCompatButton.class);
    skillCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkillCoins();
      }
    });
    // The tab layout, its pager and the empty-state container are bound without listeners; wiring
    // tabs to pages is left to the fragment.
    target.mUserProfileTabV2Layout = Utils.findRequiredViewAsType(source, R.id.tabLayout_userProfileTabV2, "field 'mUserProfileTabV2Layout'", TabLayout.class);
    target.mUserProfileTabV2ViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_userProfileTabV2, "field 'mUserProfileTabV2ViewPager'", ViewPager.class);
    // The container is found under a homeTabV2 id, so that id must exist in this profile layout as
    // well.
    target.mUserProfileTabV2EmptyContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeTabV2_container, "field 'mUserProfileTabV2EmptyContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'mIvProfileThreeDotMenuToolbar' and method 'onClickThreeDotMenu'");
    target.mIvProfileThreeDotMenuToolbar = Utils.castView(view, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'mIvProfileThreeDotMenuToolbar'", AppCompatImageView.class);
    threeDotMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThreeDotMenu();
      }
    });
    target.mTvProfileSuspendedLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_suspendedLabel, "field 'mTvProfileSuspendedLabel'", AppCompatTextView.class);
    // Three views forward to onFollowUnFollowClick: this header button, the toolbar icon and the
    // header following icon. The handler receives no view argument, so it cannot tell which one
    // was tapped.
    view = Utils.findRequiredView(source, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mBtnHeaderFollowUnfollow = Utils.castView(view, R.id.btn_profileV5Header_followUnfollow, "field 'mBtnHeaderFollowUnfollow'", AppCompatButton.class);
    headerFollowUnfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    // Same handler as the header button; a separate binding field lets unbind detach this listener
    // as well.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow' and method 'onFollowUnFollowClick'");
    target.mIvToolbarFollowUnfollow = Utils.castView(view, R.id.iv_profileV5Toolbar_followUnfollow, "field 'mIvToolbarFollowUnfollow'", AppCompatImageView.class);
    toolbarFollowUnfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    // Bound as a plain View, so no cast is done and any view class is accepted for this id.
    target.mViewHeaderToolbar = Utils.findRequiredView(source, R.id.view_profileV5Header_expandedToolbarBg, "field 'mViewHeaderToolbar'");
    // The toolbar and header back arrows both call onClickBackArrow, so either arrow gives the
    // same result.
    view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow' and method 'onClickBackArrow'");
    target.mIvToolbarBackArrow = Utils.castView(view, R.id.iv_profileV5Toolbar_backArrow, "field 'mIvToolbarBackArrow'", AppCompatImageView.class);
    toolbarBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow' and method 'onClickBackArrow'");
    target.mIvHeaderBackArrow = Utils.castView(view, R.id.iv_profileV5Header_backArrow, "field 'mIvHeaderBackArrow'", AppCompatImageView.class);
    headerBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_profileV5Fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Group objects set the visibility of several ConstraintLayout children at once, so the
    // fragment can hide the score, following or follower block with one call.
    target.mGroupUserScore = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userScore, "field 'mGroupUserScore'", Group.class);
    target.mGroupUserFollowing = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowing, "field 'mGroupUserFollowing'", Group.class);
    target.mGroupUserFollower = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowers, "field 'mGroupUserFollower'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_profileV5Header_following, "field 'mIvProfileHeaderFollowing' and method 'onFollowUnFollowClick'");
    target.mIvProfileHeaderFollowing = Utils.castView(view, R.id.iv_profileV5Header_following, "field 'mIvProfileHeaderFollowing'", AppCompatImageView.class);
    headerFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUnFollowClick();
      }
    });
    // Four role icons are bound separately; nothing here chooses which one is shown.
    target.mUserRoleShield = Utils.findRequiredViewAsType(source, R.id.user_role_shield, "field 'mUserRoleShield'", AppCompatImageView.class);
    target.mUserRoleAdmin = Utils.findRequiredViewAsType(source, R.id.user_role_crown, "field 'mUserRoleAdmin'", AppCompatImageView.class);
    target.mUserRoleMember = Utils.findRequiredViewAsType(source, R.id.user_role_member, "field 'mUserRoleMember'", AppCompatImageView.class);
    target.mUserRoleStar = Utils.findRequiredViewAsType(source, R.id.user_role_star, "field 'mUserRoleStar'", AppCompatImageView.class);
    // The snackbar pieces are also required lookups, so the layout must contain them even when no
    // message is shown.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_profileV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    // This title view has no fragment field, only a click listener, so the description names just
    // the method. The view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCountTitle, "method 'onClickFollowingCount'");
    followingCountTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowingCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCountTitle, "method 'onClickFollowerCount'");
    followerCountTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowerCount();
      }
    });

    // Resource values are resolved once from the source's context; the fragment keeps what was
    // read at binding time rather than reading it again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat picks the suitable Resources call for the running API level.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // The follow and following backgrounds and icons are all loaded up front, so switching between
    // the two states can swap drawables that are already loaded.
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableFollowIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_follow);
    target.mDrawableFollowingIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_following);
    target.mDrawableThreeDotMenu = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    // These integers come from resources rather than constants, so their values can differ per
    // resource qualifier.
    target.mInteger22 = res.getInteger(R.integer.integer_22);
    target.mInteger18 = res.getInteger(R.integer.integer_18);
    // Every string is read in the constructor, so its cost is paid once at bind time, even for
    // messages the fragment never shows.
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mPathwayBadgesStr = res.getString(R.string.pathway_badges);
    target.mUnlockBadgesTitle = res.getString(R.string.unlock_badge_by_completion_of_pathway);
    target.mStringHour = res.getString(R.string.clc_hour_text);
    target.mStringMinute = res.getString(R.string.clc_min_text);
    target.mStringTargetClc = res.getString(R.string.profile_learning_goals_hrs_target_value);
    target.mStringViewAll = res.getString(R.string.view_all_label);
    target.mCertificatesHeaderStr = res.getString(R.string.profile_certificates);
    target.mEmptyCertificatesMessage = res.getString(R.string.empty_certificates_message);
    target.mAddCertificatesStr = res.getString(R.string.add_certificates);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mStringHyphen = res.getString(R.string.hyphen);
    target.mStringSkills = res.getString(R.string.learning_skills);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    // mStringCancel here and mCancelMsg below both read R.string.cancel, so they always hold the
    // same text.
    target.mStringCancel = res.getString(R.string.cancel);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrongPleaseTryAgain = res.getString(R.string.some_thing_wrong_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mStringNoSmartCardMessage = res.getString(R.string.profile_no_smartcard_created);
    target.mContentNotExitsMsg = res.getString(R.string.this_content_does_not_exist_or_has_been_deleted);
    target.mOopsLabel = res.getString(R.string.login_message_error1);
    target.mOkayLabel = res.getString(R.string.okay);
    target.mStringDownloadingStarted = res.getString(R.string.message_downloading_started);
    target.mStringDownloadTransciptNotSupported = res.getString(R.string.profile_download_transcript_not_supported);
    target.mStringNoPDFSupportApp = res.getString(R.string.profile_transcript_no_pdf_supported_app);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mStringTranscriptOpenWith = res.getString(R.string.profile_transcript_open_with);
    target.mStringShareWith = res.getString(R.string.share_using_title);
    target.mUnableDownloadTranscript = res.getString(R.string.unable_to_download_transcript);
    target.mPleaseCheckYourInternetConnectionAndTryAgain = res.getString(R.string.please_check_your_internet_connection_and_try_again);
    target.mAssignedCardSuccessMessage = res.getString(R.string.card_assigned_success_message);
    target.mSharedCardSuccessMessage = res.getString(R.string.card_shared_success_message);
    target.mOtherString = res.getString(R.string.edbot_string_other);
    target.mYouString = res.getString(R.string.you_label);
    target.mPublicProfileMsg = res.getString(R.string.view_public_profile);
    target.mProfilePointScoreMsg = res.getString(R.string.profile_point_score_msg);
    target.mTranscriptSuccessfullyGeneratedMessage = res.getString(R.string.transcript_successfully_generated_message);
    target.mRequestForTranscriptAfterSometimeMessage = res.getString(R.string.request_for_transcript_after_sometime_message);
  }

  /**
   * unbind works once per binding: the first call clears target, and a second call throws
   * IllegalStateException instead of doing nothing.
   */
  @Override
  public void unbind() {
    UserProfileV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first records the unbind so any later call throws, while the fields
    // below are reset through the local copy.
    this.target = null;

    // Only view fields are nulled; the colors, drawables, integers and strings read in the
    // constructor stay in the fragment after unbind.
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mTvUserName = null;
    target.mTvDesignation = null;
    target.mTvBio = null;
    target.mIvUserImage = null;
    target.mIvBannerImage = null;
    target.mIvBannerBlurImage = null;
    target.mIvToolbarUserImage = null;
    target.mTvToolbarUserName = null;
    target.mTvToolbarUserDesignation = null;
    target.mTvUserScore = null;
    target.mTvUserScoreTitle = null;
    target.mTvFollowingCount = null;
    target.mTvFollowerCount = null;
    target.mTvViewDetail = null;
    target.mSkillCoinsBtn = null;
    target.mUserProfileTabV2Layout = null;
    target.mUserProfileTabV2ViewPager = null;
    target.mUserProfileTabV2EmptyContainer = null;
    target.mIvProfileThreeDotMenuToolbar = null;
    target.mTvProfileSuspendedLabel = null;
    target.mBtnHeaderFollowUnfollow = null;
    target.mIvToolbarFollowUnfollow = null;
    target.mViewHeaderToolbar = null;
    target.mIvToolbarBackArrow = null;
    target.mIvHeaderBackArrow = null;
    target.mCoordinatorLayout = null;
    target.mGroupUserScore = null;
    target.mGroupUserFollowing = null;
    target.mGroupUserFollower = null;
    target.mIvProfileHeaderFollowing = null;
    target.mUserRoleShield = null;
    target.mUserRoleAdmin = null;
    target.mUserRoleMember = null;
    target.mUserRoleStar = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // Removing each listener and dropping the remembered view stops these views from calling into
    // the fragment. This relies on the constructor having set every one of these fields, which it
    // does because all of its lookups are required.
    userScoreTitleView.setOnClickListener(null);
    userScoreTitleView = null;
    followingCountView.setOnClickListener(null);
    followingCountView = null;
    followerCountView.setOnClickListener(null);
    followerCountView = null;
    viewDetailView.setOnClickListener(null);
    viewDetailView = null;
    skillCoinsView.setOnClickListener(null);
    skillCoinsView = null;
    threeDotMenuView.setOnClickListener(null);
    threeDotMenuView = null;
    headerFollowUnfollowView.setOnClickListener(null);
    headerFollowUnfollowView = null;
    toolbarFollowUnfollowView.setOnClickListener(null);
    toolbarFollowUnfollowView = null;
    toolbarBackArrowView.setOnClickListener(null);
    toolbarBackArrowView = null;
    headerBackArrowView.setOnClickListener(null);
    headerBackArrowView = null;
    headerFollowingView.setOnClickListener(null);
    headerFollowingView = null;
    // The two title views, which have no fragment field, are detached here too.
    followingCountTitleView.setOnClickListener(null);
    followingCountTitleView = null;
    followerCountTitleView.setOnClickListener(null);
    followerCountTitleView = null;
  }
}
