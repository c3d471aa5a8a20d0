/*
 * Binds the views of the learning-plan fragment's layout to the fragment's fields, attaches their
 * click handlers, and copies colors, a dimension, drawables and strings from resources into the
 * fragment. The constructor first lets LoadDataFragment_ViewBinding bind its own views. It then
 * looks up each required view in source, casts it to its expected widget type, and attaches a
 * debouncing click listener that calls a method on the fragment. Every clickable view is also kept
 * in a private field here so that unbind can detach its listener later. unbind may run only once;
 * afterwards the fragment holds none of these view references and this object holds no fragment.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Keeps the fragment from construction until unbind; a null target is what marks the bindings as
 * already cleared.
 */
public final class UserProfileV2MyLearningPlanFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private UserProfileV2MyLearningPlanFragment target;

  /**
   * Views are kept here only so that unbind can remove the click listeners set on them; the
   * fragment's own fields hold the typed references.
   */
  private View assignedButtonView;

  private View sharedButtonView;

  private View bookmarkedButtonView;

  private View learningHistoryButtonView;

  /**
   * Four quarter buttons plus the untimed and year-filter buttons, each saved for the same
   * listener cleanup.
   */
  private View quarterOneButtonView;

  private View quarterTwoButtonView;

  private View quarterThreeButtonView;

  private View quarterFourButtonView;

  private View untimedButtonView;

  private View yearFilterButtonView;

  /**
   * The learning filter is a ConstraintLayout container, yet it is tracked like the buttons
   * because it also gets a click listener.
   */
  private View learningFilterView;

  /**
   * These four views have no fragment field and are bound only for clicks. Each one routes to the
   * same fragment handler as the matching mlp_*_button view, so tapping either view triggers the
   * same action.
   */
  private View learningAssignedButtonView;

  private View learningSharedButtonView;

  private View learningBookmarkedButtonView;

  private View learningHistoryIdButtonView;

  /**
   * Must run on the main thread, because it reads the view tree and sets listeners on it.
   */
  @UiThread
  public UserProfileV2MyLearningPlanFragment_ViewBinding(UserProfileV2MyLearningPlanFragment target,
      View source) {
    // The parent binding goes first, so the LoadDataFragment views are set before this class adds
    // its own; unbind reverses this order.
    super(target, source);

    // Stored so that unbind can clear the fragment's fields and can detect a second call.
    this.target = target;

    // One local is reused for every clickable view: find it, cast it into the fragment field, save
    // it for unbind, then set its listener.
    View view;
    // findRequiredView throws IllegalStateException quoting this description when the layout lacks
    // the id, so a removed or renamed id fails at bind time instead of surfacing later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.mlp_assigned_button, "field 'mLearningAssignedButton' and method 'mlpLearningAssignedButtonClicked'");
    // castView throws if the found view is not a MaterialButton, again quoting the field
    // description.
    target.learningAssignedButton = Utils.castView(view, R.id.mlp_assigned_button, "field 'mLearningAssignedButton'", MaterialButton.class);
    assignedButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been released on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so it calls into the fragment for as long as it stays
        // attached to the view.
        target.mlpLearningAssignedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_shared_button, "field 'mLearningSharedButton' and method 'mlpLearningSharedButtonClicked'");
    target.learningSharedButton = Utils.castView(view, R.id.mlp_shared_button, "field 'mLearningSharedButton'", MaterialButton.class);
    sharedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningSharedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_bookmarked_button, "field 'mLearningBookmarkedButton' and method 'mlpLearningBookmarkedButtonClicked'");
    target.learningBookmarkedButton = Utils.castView(view, R.id.mlp_bookmarked_button, "field 'mLearningBookmarkedButton'", MaterialButton.class);
    bookmarkedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningBookmarkedButtonClicked();
      }
    });
    // The four category buttons are now bound; the second set of ids further down reuses these
    // same four handlers.
    view = Utils.findRequiredView(source, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton' and method 'mlpLearningHistoryButtonClicked'");
    target.learningHistoryButton = Utils.castView(view, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton'", MaterialButton.class);
    learningHistoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningHistoryButtonClicked();
      }
    });
    // Quarters one to four and the untimed button each call their own handler on the fragment.
    view = Utils.findRequiredView(source, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton' and method 'mlpQuarterOneButtonCLicked'");
    target.mQuarterOneButton = Utils.castView(view, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton'", MaterialButton.class);
    quarterOneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterOneButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton' and method 'mlpQuarterTwoButtonCLicked'");
    target.quarterTwoButton = Utils.castView(view, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton'", MaterialButton.class);
    quarterTwoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterTwoButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton' and method 'mlpQuarterThreeButtonCLicked'");
    target.quarterThreeButton = Utils.castView(view, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton'", MaterialButton.class);
    quarterThreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterThreeButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton' and method 'mlpQuarterFourButtonCLicked'");
    target.mQuarterFourButton = Utils.castView(view, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton'", MaterialButton.class);
    quarterFourButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterFourButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton' and method 'mlpQuarterUntimedCLicked'");
    target.quarterUntimedButton = Utils.castView(view, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton'", MaterialButton.class);
    untimedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterUntimedCLicked();
      }
    });
    // Bound without a listener: findRequiredViewAsType does the lookup and the cast in one call
    // for views that need no click handling.
    target.quartersGroup = Utils.findRequiredViewAsType(source, R.id.mlp_quarters_group, "field 'mQuartersGroup'", Group.class);
    // The year filter button opens its own handler, separate from the quarter buttons grouped
    // above.
    view = Utils.findRequiredView(source, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton' and method 'mYearFilterClicked'");
    target.yearFilterButton = Utils.castView(view, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton'", MaterialButton.class);
    yearFilterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mYearFilterClicked();
      }
    });
    // Swipe-refresh and coordinator layouts are bound only as fields, with no listeners.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mlp, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_mlp, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // A container rather than a button, but it still gets a debounced click listener calling
    // learningFilterClicked.
    view = Utils.findRequiredView(source, R.id.tv_profileV5Header_learningFilter, "field 'mLearningFilterContainer' and method 'learningFilterClicked'");
    target.mLearningFilterContainer = Utils.castView(view, R.id.tv_profileV5Header_learningFilter, "field 'mLearningFilterContainer'", ConstraintLayout.class);
    learningFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learningFilterClicked();
      }
    });
    // The description names only a method, and no cast is done, so any View type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.mlp_learningAssignedButton, "method 'mlpLearningAssignedButtonClicked'");
    learningAssignedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningAssignedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_learningSharedButton, "method 'mlpLearningSharedButtonClicked'");
    learningSharedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningSharedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_learningBookmarkedButton, "method 'mlpLearningBookmarkedButtonClicked'");
    learningBookmarkedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningBookmarkedButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_learningHistoryButton, "method 'mlpLearningHistoryButtonClicked'");
    learningHistoryIdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningHistoryButtonClicked();
      }
    });
    // Two lists are bound, a plain RecyclerView and the custom big-card list; both ids must exist
    // in the layout or binding throws.
    target.mAssigmentListRv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentList_rv, "field 'mAssigmentListRv'", RecyclerView.class);
    target.mContentListRV = Utils.findRequiredViewAsType(source, R.id.mlp_bookmarkList_rv, "field 'mContentListRV'", CustomBigCardRecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.mlp_empty_textView, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mMlpYearFilterSpinner = Utils.findRequiredViewAsType(source, R.id.mlp_yearFilter_spinner, "field 'mMlpYearFilterSpinner'", AppCompatSpinner.class);
    // The empty-state container must be a RelativeLayout and its icon a LottieAnimationView here.
    // The subscription tab binds the same two ids as LinearLayout and AppCompatImageView, so each
    // layout must supply its own widget types.
    target.emptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mAssignmentCountTv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentCount_tv, "field 'mAssignmentCountTv'", AppCompatTextView.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_learningSearch, "field 'mEtSearchUser'", SearchView.class);
    // Resources are resolved through the inflated root's context, and each value is read once
    // here. A later locale or theme change does not update these fields until a new binding is
    // made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are copied as plain ints. This field, mDisableButtonBackgroundColor and mColorWhite
    // all read the same white resource, so they hold equal values.
    target.mLearningSelectedButtonTextColor = ContextCompat.getColor(context, R.color.white);
    target.mLearningDeafultButtonBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mQuarterDeafultButtonBackground = ContextCompat.getColor(context, R.color.default_background);
    // The default text color and mPrimaryTextColor share a resource, as do mSearchViewHintColor
    // and mColorTextSecondary.
    target.mLearningDeafultButtonTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mQuaterDefaultButtonTextColor = ContextCompat.getColor(context, R.color.mlp_quarter_default_button_text);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mSearchFilterColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mEnableButtonBackgroundColor = ContextCompat.getColor(context, R.color.mlp_selected_button_background);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimension returns pixels as a float scaled by screen density; for example, 4dp at density
    // 2.0 gives 8.0.
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Font family names are stored as strings, for the fragment to use when it looks up typefaces.
    target.fontSansSerif = res.getString(R.string.font_sans_serif);
    target.fontSansSerifMedium = res.getString(R.string.font_sans_medium);
    // Message, label and date-format strings are copied in the locale active at bind time.
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mMyContentOnlyLabel = res.getString(R.string.mlp_content_only);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mContentDoesNotExist = res.getString(R.string.content_does_not_exist);
    target.mTotalLabel = res.getString(R.string.total_lable);
    target.mMandatoryRadioStr = res.getString(R.string.assignment_type_mandatory_label);
    target.mRecommendedRadioStr = res.getString(R.string.assignment_type_recommended_label);
    target.mStartDateStr = res.getString(R.string.promotion_course_start_date);
    target.mEndDateStr = res.getString(R.string.promotion_course_end_date);
    target.dashString = res.getString(R.string.minus_sign);
    target.mOptionalRadioStr = res.getString(R.string.assignment_type_optional_label);
    target.mAssignedStr = res.getString(R.string.assigned_title);
    target.mStartedStr = res.getString(R.string.user_assign_started);
    target.dueStr = res.getString(R.string.due_label);
    target.completedStr = res.getString(R.string.user_assign_completed);
    target.mBookmarkedStr = res.getString(R.string.bookmarked_on_label);
    target.mAssignedDateStr = res.getString(R.string.assigned_date_desc);
    target.mBookmarkedDateStr = res.getString(R.string.bookmarked_date_desc);
    target.mCurrentStr = res.getString(R.string.current_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mEmptyView = res.getString(R.string.courseware_empty_msg);
    target.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Called once when the fragment's view goes away; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    UserProfileV2MyLearningPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Only view fields are nulled; the colors, dimension, drawables and strings set in the
    // constructor stay on the fragment.
    target.learningAssignedButton = null;
    target.learningSharedButton = null;
    target.learningBookmarkedButton = null;
    target.learningHistoryButton = null;
    target.mQuarterOneButton = null;
    target.quarterTwoButton = null;
    target.quarterThreeButton = null;
    target.mQuarterFourButton = null;
    target.quarterUntimedButton = null;
    target.quartersGroup = null;
    target.yearFilterButton = null;
    target.swipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mLearningFilterContainer = null;
    target.mAssigmentListRv = null;
    target.mContentListRV = null;
    target.emptyTextView = null;
    target.mMlpYearFilterSpinner = null;
    target.emptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mAssignmentCountTv = null;
    target.mEtSearchUser = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the fragment, so leaving them on views that outlive the binding would keep the
    // fragment reachable from those views.
    assignedButtonView.setOnClickListener(null);
    assignedButtonView = null;
    sharedButtonView.setOnClickListener(null);
    sharedButtonView = null;
    bookmarkedButtonView.setOnClickListener(null);
    bookmarkedButtonView = null;
    learningHistoryButtonView.setOnClickListener(null);
    learningHistoryButtonView = null;
    quarterOneButtonView.setOnClickListener(null);
    quarterOneButtonView = null;
    quarterTwoButtonView.setOnClickListener(null);
    quarterTwoButtonView = null;
    quarterThreeButtonView.setOnClickListener(null);
    quarterThreeButtonView = null;
    quarterFourButtonView.setOnClickListener(null);
    quarterFourButtonView = null;
    untimedButtonView.setOnClickListener(null);
    untimedButtonView = null;
    yearFilterButtonView.setOnClickListener(null);
    yearFilterButtonView = null;
    learningFilterView.setOnClickListener(null);
    learningFilterView = null;
    learningAssignedButtonView.setOnClickListener(null);
    learningAssignedButtonView = null;
    learningSharedButtonView.setOnClickListener(null);
    learningSharedButtonView = null;
    learningBookmarkedButtonView.setOnClickListener(null);
    learningBookmarkedButtonView = null;
    learningHistoryIdButtonView.setOnClickListener(null);
    learningHistoryIdButtonView = null;

    // Parent cleanup runs last, mirroring the constructor, where the parent binding ran first.
    super.unbind();
  }
}
