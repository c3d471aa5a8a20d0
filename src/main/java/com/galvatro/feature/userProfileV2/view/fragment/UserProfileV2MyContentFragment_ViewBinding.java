/*
 * Connects a UserProfileV2MyContentFragment to its inflated layout. The constructor looks up each
 * required view in the source view by resource id, casts it and stores it in a fragment field. It
 * then sets debounced click listeners on seven carousel buttons and on the card-type filter
 * container, each calling back into a fragment method. Finally it copies colours, drawables and
 * strings from resources into fragment fields. The superclass binding runs first in the
 * constructor and last in unbind. unbind is a one-shot teardown that clears view fields, detaches
 * listeners and drops the fragment reference; a second call throws.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class UserProfileV2MyContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; it is non-null from construction until unbind, and unbind treats a null
   * value here as proof that it already ran.
   */
  private UserProfileV2MyContentFragment fragment;

  /**
   * Each ...ButtonView field keeps the raw View that received a click listener. unbind can then
   * detach the listener after the fragment's typed button field has already been set to null.
   */
  private View myContentCaraouselButtonView;

  private View draftCaraouselButtonView;

  private View assignedCaraouselButtonView;

  private View sharedCaraouselButtonView;

  private View purchasedCaraouselButtonView;

  private View dismissedCaraouselButtonView;

  private View deletedCaraouselButtonView;

  /**
   * Raw view of the card-type filter container, kept for the same listener cleanup as the carousel
   * buttons.
   */
  private View contentTypeContainerView;

  @UiThread
  public UserProfileV2MyContentFragment_ViewBinding(final UserProfileV2MyContentFragment fragment,
      View source) {
    // The superclass binds its own views first, so the base fields are ready before this class
    // fills in the rest. The fragment reference is stored afterwards for use in unbind.
    super(fragment, source);
    this.fragment = fragment;
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, and the quoted description names the field in that error. A layout lacking any of
    // these ids therefore fails here, at bind time, not later in the fragment.
    fragment.mCaraouselScrollView = Utils.findRequiredViewAsType(source, R.id.myContentTab_caraousel_container, "field 'mCaraouselScrollView'", HorizontalScrollView.class);
    // Views that also get a click handler are looked up untyped first, then cast for the field.
    // The same instance receives the listener, and the description names both the field and the
    // method so an error points at either.
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_my_content_button, "field 'mMyContentCaraouselButton' and method 'onClickOnMyContentTab'");
    fragment.mMyContentCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_my_content_button, "field 'mMyContentCaraouselButton'", MaterialButton.class);
    myContentCaraouselButtonView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap calls onClickOnMyContentTab once. The same pattern is repeated for each
    // carousel button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnMyContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_draft_button, "field 'mDraftCaraouselButton' and method 'onClickOnDraftContentTab'");
    fragment.mDraftCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_draft_button, "field 'mDraftCaraouselButton'", MaterialButton.class);
    draftCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnDraftContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_assigned_button, "field 'mAssignedCaraouselButton' and method 'onClickOnAssignedContentTab'");
    fragment.mAssignedCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_assigned_button, "field 'mAssignedCaraouselButton'", MaterialButton.class);
    assignedCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnAssignedContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_shared_button, "field 'mSharedCaraouselButton' and method 'onClickOnSharedContentTab'");
    fragment.mSharedCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_shared_button, "field 'mSharedCaraouselButton'", MaterialButton.class);
    sharedCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnSharedContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_purchased_button, "field 'mPurchasedCaraouselButton' and method 'onClickOnPurchasedContentTab'");
    fragment.mPurchasedCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_purchased_button, "field 'mPurchasedCaraouselButton'", MaterialButton.class);
    purchasedCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnPurchasedContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_dismissed_button, "field 'mDismissedCaraouselButton' and method 'onClickOnDismissedContentTab'");
    fragment.mDismissedCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_dismissed_button, "field 'mDismissedCaraouselButton'", MaterialButton.class);
    dismissedCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnDismissedContentTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTabCaraousel_deleted_button, "field 'mDeletedCaraouselButton' and method 'onClickOnDeletedContentTab'");
    fragment.mDeletedCaraouselButton = Utils.castView(view, R.id.contentTabCaraousel_deleted_button, "field 'mDeletedCaraouselButton'", MaterialButton.class);
    deletedCaraouselButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickOnDeletedContentTab();
      }
    });
    // The spinner, containers and lists below get no listeners, so they need no raw-view field for
    // cleanup.
    fragment.mContentDurationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_myContentTab_filter, "field 'mContentDurationSpinner'", AppCompatSpinner.class);
    fragment.mYourContentContainer = Utils.findRequiredViewAsType(source, R.id.cl_myContentTab_yourContentContainer, "field 'mYourContentContainer'", ConstraintLayout.class);
    fragment.mYourContentRV = Utils.findRequiredViewAsType(source, R.id.rv_myContentTab_yourContentList, "field 'mYourContentRV'", RecyclerView.class);
    fragment.mTopCreatorBenchmarkContainer = Utils.findRequiredViewAsType(source, R.id.cl_myContentTab_topCreatorBenchmarkContainer, "field 'mTopCreatorBenchmarkContainer'", ConstraintLayout.class);
    fragment.mTopCreatorBenchmarkRV = Utils.findRequiredViewAsType(source, R.id.rv_myContentTab_topCreatorBenchmarkList, "field 'mTopCreatorBenchmarkRV'", RecyclerView.class);
    // The whole filter container is the click target, and unlike the tab handlers,
    // onClickCardTypeFilter receives the clicked view.
    view = Utils.findRequiredView(source, R.id.cl_myContentTab_cardTypeFilterContainer, "field 'mContentTypeContainer' and method 'onClickCardTypeFilter'");
    fragment.mContentTypeContainer = Utils.castView(view, R.id.cl_myContentTab_cardTypeFilterContainer, "field 'mContentTypeContainer'", ConstraintLayout.class);
    contentTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCardTypeFilter(v);
      }
    });
    // The layout must declare this list as CustomBigCardRecyclerView; a plain RecyclerView under
    // this id would fail the type check and throw during binding.
    fragment.mContentListRV = Utils.findRequiredViewAsType(source, R.id.rv_myContentTab_cardTypeList, "field 'mContentListRV'", CustomBigCardRecyclerView.class);
    fragment.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    fragment.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    fragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Resources are read through the source view's context, so colours and strings follow that
    // context's configuration and theme at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are stored as resolved colour ints and drawables as Drawable objects, not as
    // resource ids, so the fragment can apply them without another lookup.
    fragment.mLearningDeafultButtonBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    fragment.mLearningDeafultButtonTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mCardCreatedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_created);
    fragment.mContentViewDrawable = ContextCompat.getDrawable(context, R.drawable.ic_content_views);
    fragment.mLikeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_like_icon);
    // Strings are copied as they are at bind time; this class never refreshes them while the
    // binding is alive.
    fragment.mCardCreatedLabel = res.getString(R.string.card_created_label);
    fragment.mContentViewsLabel = res.getString(R.string.content_views_label);
    fragment.mLikesLabel = res.getString(R.string.screen_label_content_analytics_likes);
    fragment.mNoTodaysLearningMessage = res.getString(R.string.today_empty_learning_message);
    fragment.mNoTodaysLearningTitle = res.getString(R.string.no_smartbites_message);
    fragment.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    fragment.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    fragment.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    fragment.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    fragment.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    fragment.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    fragment.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    fragment.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    fragment.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    fragment.mPleaseNoteStr = res.getString(R.string.please_note);
    fragment.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    fragment.mConfirmStr = res.getString(R.string.assign_confirm_text);
    fragment.mCancelLabel = res.getString(R.string.cancel_label);
    fragment.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    fragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    fragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    fragment.mNoSearchResultFoundMessage = res.getString(R.string.no_available_cards);
    fragment.mFontSansSerif = res.getString(R.string.font_sans_serif);
    fragment.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
  }

  @Override
  public void unbind() {
    UserProfileV2MyContentFragment fragment = this.fragment;
    // Throws if unbind has already run, because the fragment reference is cleared on the next
    // line; each binding may be unbound at most once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Only view references are cleared here; the colour, drawable and string fields set in the
    // constructor stay on the fragment.
    fragment.mCaraouselScrollView = null;
    fragment.mMyContentCaraouselButton = null;
    fragment.mDraftCaraouselButton = null;
    fragment.mAssignedCaraouselButton = null;
    fragment.mSharedCaraouselButton = null;
    fragment.mPurchasedCaraouselButton = null;
    fragment.mDismissedCaraouselButton = null;
    fragment.mDeletedCaraouselButton = null;
    fragment.mContentDurationSpinner = null;
    fragment.mYourContentContainer = null;
    fragment.mYourContentRV = null;
    fragment.mTopCreatorBenchmarkContainer = null;
    fragment.mTopCreatorBenchmarkRV = null;
    fragment.mContentTypeContainer = null;
    fragment.mContentListRV = null;
    fragment.mEmptyResultContainer = null;
    fragment.mEmptyResultIcon = null;
    fragment.mTvEmptyResultMessage = null;

    // Listeners are removed through the kept raw views because the anonymous listener classes
    // capture the fragment. Leaving them attached would keep the fragment reachable from its
    // views.
    myContentCaraouselButtonView.setOnClickListener(null);
    myContentCaraouselButtonView = null;
    draftCaraouselButtonView.setOnClickListener(null);
    draftCaraouselButtonView = null;
    assignedCaraouselButtonView.setOnClickListener(null);
    assignedCaraouselButtonView = null;
    sharedCaraouselButtonView.setOnClickListener(null);
    sharedCaraouselButtonView = null;
    purchasedCaraouselButtonView.setOnClickListener(null);
    purchasedCaraouselButtonView = null;
    dismissedCaraouselButtonView.setOnClickListener(null);
    dismissedCaraouselButtonView = null;
    deletedCaraouselButtonView.setOnClickListener(null);
    deletedCaraouselButtonView = null;
    contentTypeContainerView.setOnClickListener(null);
    contentTypeContainerView = null;
    // Superclass teardown runs last, mirroring the constructor, where the superclass bound first.
    super.unbind();
  }
}
