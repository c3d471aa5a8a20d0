/*
 * The constructor works in three passes: required lookups that store each view on the fragment,
 * click listeners on five views that call no-argument fragment methods, and colors, dimensions,
 * drawables and strings read from the source view's context. Two of the five clickable views, the
 * followers count and its label, route to the same handler. unbind undoes only the first two
 * passes: it nulls each view field and detaches the five listeners, while the colors, dimensions,
 * drawables and strings stay on the fragment. The source view must already contain every required
 * id.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds ChannelDetailFragmentV2's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ChannelDetailFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; the listeners do not read this field but
   * capture the constructor's target parameter, which is why unbind must detach them to drop their
   * hold on the fragment.
   */
  private ChannelDetailFragmentV2 target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners; only the
   * clear-filter view is also stored on the fragment, and the other four are referenced solely
   * here.
   */
  private View viewTvClearFilter;

  private View viewAppCompatImageViewChannelDetailChannelNotificationBell;

  private View viewAppCompatImageViewChannelDetailFollowButton;

  private View viewTvChannelDetailFollowers;

  private View viewTvChannelDetailFollowersLabel;

  /**
   * There is no one-argument form, so the caller passes the fragment's inflated root as source.
   */
  @UiThread
  public ChannelDetailFragmentV2_ViewBinding(ChannelDetailFragmentV2 target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup that also needs a listener.
    View view;
    // Each required lookup throws if source lacks the id or the view is not of the given class,
    // and the quoted text names the field in that error; because the lookups run in order, one
    // failure leaves the fields before it set and those after it untouched.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_channelDetail, "field 'mNestedScrollView'", CustomNestedScrollView.class);
    target.emptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'emptyResultContainer'", RelativeLayout.class);
    target.mClFilterBar = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterBar, "field 'mClFilterBar'", ConstraintLayout.class);
    target.mClHorizontalFilterContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterContainer, "field 'mClHorizontalFilterContainer'", ConstraintLayout.class);
    target.mClSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_searchResultContainer, "field 'mClSearchResultContainer'", ConstraintLayout.class);
    target.mRvHorizontalSearchFilter = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mRvHorizontalSearchFilter'", RecyclerView.class);
    target.tvSearchResultCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_searchCount, "field 'tvSearchResultCount'", AppCompatTextView.class);
    // One untyped lookup serves both the field and the listener, so the description names both;
    // castView then checks the class separately.
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'mTvClearFilter' and method 'onClearFilterButton'");
    target.mTvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'mTvClearFilter'", AppCompatTextView.class);
    viewTvClearFilter = view;
    // ButterKnife's debouncing listener shares one enabled flag among all such listeners: a click
    // clears it and posts its reset to the main thread, so a second tap on any bound view before
    // that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored because the handler takes no arguments.
        target.onClearFilterButton();
      }
    });
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    target.mTvCuratorCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_curatorCountLabel, "field 'mTvCuratorCountLabel'", AppCompatTextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_followersCount, "field 'mTvFollowersCount'", AppCompatTextView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_channelTitle, "field 'mTvChannelTitle'", AppCompatTextView.class);
    // The description field is typed as ReadMoreTextView, so the layout must declare that class at
    // this id or the cast check throws.
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_channelDescription, "field 'mTvChannelDescription'", ReadMoreTextView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_channelDetail_follow, "field 'mFollowButton'", AppCompatButton.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channelDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_channelDetail, "field 'progressBar'", ProgressBar.class);
    target.mChannelCardsRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_carouselsList, "field 'mChannelCardsRV'", RecyclerView.class);
    // Group fields toggle the visibility of a set of constraint-layout members together; they are
    // looked up like any other view.
    target.mGroupFollowersCountLabel = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_followersCount, "field 'mGroupFollowersCountLabel'", Group.class);
    target.groupCuratorList = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_curatorList, "field 'groupCuratorList'", Group.class);
    target.mRvCuratorList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_curatorList, "field 'mRvCuratorList'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_emptyScreen, "field 'emptyViewContainer'", ConstraintLayout.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_searchResult, "field 'rvSearchResult'", CustomBigCardRecyclerView.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.channelNotificationImageView = Utils.findRequiredViewAsType(source, R.id.channel_notification_image_view, "field 'channelNotificationImageView'", LottieAnimationView.class);
    target.mGroupFollowButton = Utils.findRequiredViewAsType(source, R.id.group_channelDetail_followButton, "field 'mGroupFollowButton'", Group.class);
    // Looked up without a type, so any view class is accepted for the snack bar container.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_channelDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The bell view gets only a listener and the fragment keeps no field for it; the notification
    // image bound above comes from a different id.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_channelDetail_channelNotificationBell, "method 'onChannelNotificationImageViewClick'");
    viewAppCompatImageViewChannelDetailChannelNotificationBell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelNotificationImageViewClick();
      }
    });
    // The follow image view likewise has no fragment field, while mFollowButton, bound above from
    // another id, gets no listener here.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_channelDetail_followButton, "method 'onFollowButtonClick'");
    viewAppCompatImageViewChannelDetailFollowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    // The followers count and the followers label both call onFollowerLabelClicks, so a tap on
    // either acts the same; each still has its own listener and its own field so that unbind can
    // clear both.
    view = Utils.findRequiredView(source, R.id.tv_channelDetail_followers, "method 'onFollowerLabelClicks'");
    viewTvChannelDetailFollowers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowerLabelClicks();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channelDetail_followersLabel, "method 'onFollowerLabelClicks'");
    viewTvChannelDetailFollowersLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowerLabelClicks();
      }
    });

    // Resource values come from the source view's context, so they follow its theme and
    // configuration at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each color against the context's theme and returns it as a
    // packed ARGB int.
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimension returns pixels as a float scaled by screen density, so a 4dp value on a
    // density-2.0 screen comes back as 8.0f; it is not rounded, unlike getDimensionPixelSize.
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    // A missing drawable id throws Resources.NotFoundException here, as getString does below for a
    // missing string.
    target.searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mActiveNotifcationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_active);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mSearchResultFoundText = res.getString(R.string.search_v3_results_found);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mPostedByLabel = res.getString(R.string.posted_by_label);
    target.mTypeLabel = res.getString(R.string.type_label);
    target.mYearLabel = res.getString(R.string.year_label);
    target.mLast30DaysLabel = res.getString(R.string.last_30_days_label);
    target.mLast90DaysLabel = res.getString(R.string.last_90_days_label);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mCuratorText = res.getString(R.string.curators_static_text);
    target.mSmartCardsStr = res.getString(R.string.smartcards);
    target.mPathwayStr = res.getString(R.string.pathways);
    target.mLiveStreamStr = res.getString(R.string.screen_label_streams);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mJourneyLabel = res.getString(R.string.journeys);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mNotificationBellEnabled = res.getString(R.string.channel_notification_bell_enabled_message);
    target.mNotificationBellDisabled = res.getString(R.string.channel_notification_bell_disabled_message);
    target.mStringCuratorLabel = res.getString(R.string.curators_label);
    target.okText = res.getString(R.string.ok);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCardRemovedSuccessfulMessage = res.getString(R.string.card_removed_successful_message);
    target.mCardFeaturedFailureMessage = res.getString(R.string.card_featured_failure_message);
    target.mCardFeaturedSuccessMessage = res.getString(R.string.card_featured_successful_message);
    target.mCardUnFeaturedFailureMessage = res.getString(R.string.card_un_featured_failure_message);
    target.mCardUnFeaturedSuccessfulMessage = res.getString(R.string.card_un_featured_succssful_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mEmptyViewMessage = res.getString(R.string.no_home_custom_content_title);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mPinMaxCardsMessage = res.getString(R.string.pin_max_cards_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mStandardTypesLabel = res.getString(R.string.standard_types);
    target.mSourcesLabel = res.getString(R.string.sources_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first means a second unbind hits the check
    // and throws instead of clearing the fields twice.
    ChannelDetailFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set from views are nulled, so the fragment stops referencing the old view tree;
    // the color, dimension, drawable and string fields keep their values.
    target.mNestedScrollView = null;
    target.emptyResultContainer = null;
    target.mClFilterBar = null;
    target.mClHorizontalFilterContainer = null;
    target.mClSearchResultContainer = null;
    target.mRvHorizontalSearchFilter = null;
    target.tvSearchResultCount = null;
    target.mTvClearFilter = null;
    target.mIvChannelImage = null;
    target.mIvChannelImageBlur = null;
    target.mTvCuratorCountLabel = null;
    target.mTvFollowersCount = null;
    target.mTvChannelTitle = null;
    target.mTvChannelDescription = null;
    target.mFollowButton = null;
    target.mCoordinatorLayout = null;
    target.progressBar = null;
    target.mChannelCardsRV = null;
    target.mGroupFollowersCountLabel = null;
    target.groupCuratorList = null;
    target.mRvCuratorList = null;
    target.emptyViewContainer = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewDescription = null;
    target.mSwipeRefreshLayout = null;
    target.rvSearchResult = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.channelNotificationImageView = null;
    target.mGroupFollowButton = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;

    // Each listener is removed before its field is nulled, since that field is the only handle to
    // the view here; detaching drops the view's reference to the anonymous listener and, through
    // it, to the fragment.
    viewTvClearFilter.setOnClickListener(null);
    viewTvClearFilter = null;
    viewAppCompatImageViewChannelDetailChannelNotificationBell.setOnClickListener(null);
    viewAppCompatImageViewChannelDetailChannelNotificationBell = null;
    viewAppCompatImageViewChannelDetailFollowButton.setOnClickListener(null);
    viewAppCompatImageViewChannelDetailFollowButton = null;
    viewTvChannelDetailFollowers.setOnClickListener(null);
    viewTvChannelDetailFollowers = null;
    viewTvChannelDetailFollowersLabel.setOnClickListener(null);
    viewTvChannelDetailFollowersLabel = null;
  }
}
