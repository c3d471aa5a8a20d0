/*
 * Connects HorizontalCarouselViewAllActivity to its layout with ButterKnife. The constructor looks
 * up twelve views by id under a root view and stores them in the activity's fields, then reads
 * eighteen strings from resources into other fields. unbind later clears only the view fields, so
 * the activity stops holding the view tree while the strings stay set. The one-argument
 * constructor picks the window's decor view as root and delegates to the two-argument one, which
 * does all the work.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds HorizontalCarouselViewAllActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class HorizontalCarouselViewAllActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is how a second unbind
   * is detected.
   */
  private HorizontalCarouselViewAllActivity target;

  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity target) {
    // The decor view covers the whole window, so this must run after the activity has set its
    // content view. Before that, the ids below are not in the tree and the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class, and the
    // quoted text names the field in the error. Any layout used with this activity must therefore
    // contain all twelve ids with matching view types.
    target.mShimmerEffectLoadingView = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_horizontalCarouselViewAll, "field 'mShimmerEffectLoadingView'", ShimmerFrameLayout.class);
    target.mHorizontalCarouselViewAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_horizontalCarouselViewAll, "field 'mHorizontalCarouselViewAllRecyclerView'", CustomBigCardRecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_horizontalCarouselViewAll, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_horizontalCarouselViewAll_mainContainer, "field 'mMainContainerView'", CoordinatorLayout.class);
    target.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viewAll_container, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    // Plain findRequiredView applies no type cast, so this field receives the view as a View
    // whatever its concrete class.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_viewAllV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    // These four lookups search the whole source tree, not just the snack bar container above.
    // findViewById returns the first match, so if these ids appear more than once in the layout,
    // the first one found is bound.
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeHorizontalCarouselViewAll_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);

    // Strings are read once from the source view's context at bind time, so they reflect the
    // configuration in force then. A later language change is not picked up until the activity
    // binds again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mDismissSuccessMessage = res.getString(R.string.dismiss_successfully);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before anything else, so a second call
    // throws IllegalStateException instead of silently doing nothing. Strings set in the
    // constructor are left on the activity.
    HorizontalCarouselViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShimmerEffectLoadingView = null;
    target.mHorizontalCarouselViewAllRecyclerView = null;
    target.mToolBar = null;
    target.mSwipeRefreshLayout = null;
    target.mMainContainerView = null;
    target.mEmptyScreenContainer = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarAnimationView = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
