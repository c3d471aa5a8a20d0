/*
 * Attaches an InsightsFragment to its inflated view with Butterknife. The constructor first lets
 * the parent binding set up its own fields. It then finds fifteen required views, routes two retry
 * buttons to onButtonRetryClick, and loads a dimension, four drawables and many strings. unbind
 * reverses the view side: it clears the view fields, detaches both click listeners and hands off
 * to the parent unbind, so it must run once, on the UI thread, before the view is discarded.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class InsightsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Null after unbind; unbind throws if it is already null.
   */
  private InsightsFragment target;

  /**
   * Kept only so unbind can detach the retry listeners.
   */
  private View buttonRetryView;

  /**
   * Second retry button under a different id; it keeps its own reference for the same detach step.
   */
  private View retryButtonView;

  @UiThread
  public InsightsFragment_ViewBinding(final InsightsFragment target, View source) {
    // Parent bindings are set before this class's, and unbind clears them after.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all of these.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
    target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", CustomBigCardRecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mGroupDetailEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListTabFragment_groupDetailEmptyScreen, "field 'mGroupDetailEmptyScreenContainer'", LinearLayout.class);
    target.mGroupEmptyViewIconIV = Utils.findRequiredViewAsType(source, R.id.group_empty_view_icon, "field 'mGroupEmptyViewIconIV'", AppCompatImageView.class);
    target.mGroupEmptyViewMessageIV = Utils.findRequiredViewAsType(source, R.id.group_empty_view_message, "field 'mGroupEmptyViewMessageIV'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Looked up as a plain View, so no type check applies.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_smartCardViewAll_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    // The quoted method name appears only in the error raised when the button is missing.
    View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
    buttonRetryView = view;
    // Butterknife's debouncing listener ignores clicks until its queued reset runs on the main
    // thread, so a fast double tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.onButtonRetryClick();
      }
    });
    // Both ids lead to the same handler, so whichever retry button the current layout shows gives
    // the same behaviour.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonRetryClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converts the dimension to whole pixels for the screen density; for example, 10dp at density
    // 3.0 gives 30 pixels.
    target.mDimen30Dp = res.getDimensionPixelSize(R.dimen.dimen_30dp);
    // Two fields load the same drawable resource here.
    target.mGroupEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    target.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    target.mMicInputCircle = ContextCompat.getDrawable(context, R.drawable.ic_input_circle);
    target.mIcBookmarkV2 = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_v2);
    // Strings are read once at bind time and are not updated after a configuration change.
    target.mLikesText = res.getString(R.string.likes_text);
    target.mNoPathwaysMessage = res.getString(R.string.no_pathways_message);
    target.mNoStreamsMessage = res.getString(R.string.no_streams_message);
    target.mNoJourneyTitle = res.getString(R.string.no_Journey_title);
    target.mNoDismissCardMessage = res.getString(R.string.no_dismissed_card);
    target.mNoSmartBitesMessage = res.getString(R.string.no_smartbites_message);
    target.mNoBookmarkedSmartbitsMessage = res.getString(R.string.no_bookmarked_smartbits_message);
    target.mUnBookmarkSmartCardMessage = res.getString(R.string.unbookmark_msg);
    target.mBookmarkSmartCardMessage = res.getString(R.string.bookmark_msg);
    target.mNoBookmarksCoursesMessage = res.getString(R.string.no_bookmarks_courses_message);
    target.mNoBookmarksMessage = res.getString(R.string.tap_the_Bookmark_icon_on_any_smartCard_to_add_to_your_list_of_bookmarks_message);
    target.mNoChannelSmartBitesMessage = res.getString(R.string.no_channel_smartbites_message);
    target.mNoChannelStreamsMessage = res.getString(R.string.no_channel_stream_message);
    target.mNoChannelMessage = res.getString(R.string.no_channel_message);
    target.mComentText = res.getString(R.string.comments_text);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mNoFeaturedContentTitleMessage = res.getString(R.string.no_featured_content_title);
    target.mFeatureNoContentDescriptionLabel = res.getString(R.string.feature_no_content_description_label);
    target.mNoContentOnFeaturedTabLabel = res.getString(R.string.no_content_on_featured_tab);
    target.mContentNotOptimizedMessage = res.getString(R.string.jci_sum_total_content_not_optimized);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mAlertTitleForSumTotal = res.getString(R.string.alert);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mOkay = res.getString(R.string.okay);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mFeaturedNoContentEmptyMsg = res.getString(R.string.featured_no_content_empty_msg);
    target.mNoSharedContentLabel = res.getString(R.string.no_content_on_custom_tab);
  }

  @Override
  public void unbind() {
    InsightsFragment target = this.target;
    // A second unbind throws instead of running the listener removal below on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drawables, strings and the dimension are not cleared; only view references are released.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshInsights = null;
    target.mInsightRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mGroupDetailEmptyScreenContainer = null;
    target.mGroupEmptyViewIconIV = null;
    target.mGroupEmptyViewMessageIV = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mEmptyIcon = null;

    // Removing the listeners drops the views' hold on the fragment through the captured target.
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // Called last so the parent clears its bindings after this class has released its own.
    super.unbind();
  }
}
