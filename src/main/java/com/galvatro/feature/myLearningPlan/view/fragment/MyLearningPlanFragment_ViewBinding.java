/*
 * Connects the learning-plan fragment's layout to its fields. The year filter button, the learning
 * history and learning queue buttons, four quarter buttons and an untimed button each get a field
 * and a click handler. The count text, list, swipe refresh layout, empty-state views, year spinner
 * and quarters group get fields only. Colors, a dimension, drawables and strings are read into
 * fields once at bind time. The eight clickable views are kept here so unbind can detach their
 * listeners after the fragment's view fields are cleared.
 */
package com.galvatro.feature.myLearningPlan.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds MyLearningPlanFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class MyLearningPlanFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private MyLearningPlanFragment target;

  /**
   * Kept apart from the fragment's button fields because unbind nulls those first and still needs
   * each view to remove its listener.
   */
  private View viewMlpYearFilterButton;

  private View viewMlpLearningHistoryButton;

  private View viewMlpLearningQueueButton;

  private View viewMlpQuarterOneButton;

  private View viewMlpQuarterTwoButton;

  private View viewMlpQuarterThreeButton;

  private View viewMlpQuarterFourButton;

  private View viewMlpUntimedButton;

  @UiThread
  public MyLearningPlanFragment_ViewBinding(MyLearningPlanFragment target, View source) {
    // The parent binding runs first, so its views are bound before any of this fragment's.
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing-view error points at
    // both. castView then checks that the view is a MaterialButton and throws if it is not.
    view = Utils.findRequiredView(source, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton' and method 'mYearFilterClicked'");
    target.mYearFilterButton = Utils.castView(view, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton'", MaterialButton.class);
    viewMlpYearFilterButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a fast double tap calls mYearFilterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so nulling
        // this.target in unbind would not stop it; unbind removes the listener instead.
        target.mYearFilterClicked();
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and type-checks in one call. The ids
    // mix cases, as in mlp_yearFilter_Button and mlp_learningHistory_button, and must match the
    // layout exactly.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_mlp, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton' and method 'mlpLearningHistoryButtonClicked'");
    target.mLearningHistoryButton = Utils.castView(view, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton'", MaterialButton.class);
    viewMlpLearningHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpLearningHistoryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_learningQueue_button, "field 'mLearningQueueButton' and method 'mlpLearningQueueButtonClicked'");
    target.mLearningQueueButton = Utils.castView(view, R.id.mlp_learningQueue_button, "field 'mLearningQueueButton'", MaterialButton.class);
    viewMlpLearningQueueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpLearningQueueButtonClicked();
      }
    });
    // The quarter buttons follow the same pattern. Their handler names end in CLicked, and since
    // each is called directly, renaming one on the fragment must be matched here.
    view = Utils.findRequiredView(source, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton' and method 'mlpQuarterOneButtonCLicked'");
    target.mQuarterOneButton = Utils.castView(view, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton'", MaterialButton.class);
    viewMlpQuarterOneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpQuarterOneButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton' and method 'mlpQuarterTwoButtonCLicked'");
    target.mQuarterTwoButton = Utils.castView(view, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton'", MaterialButton.class);
    viewMlpQuarterTwoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpQuarterTwoButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton' and method 'mlpQuarterThreeButtonCLicked'");
    target.mQuarterThreeButton = Utils.castView(view, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton'", MaterialButton.class);
    viewMlpQuarterThreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpQuarterThreeButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton' and method 'mlpQuarterFourButtonCLicked'");
    target.mQuarterFourButton = Utils.castView(view, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton'", MaterialButton.class);
    viewMlpQuarterFourButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpQuarterFourButtonCLicked();
      }
    });
    // The untimed button binds to the field mQuarterUntimedButton and the handler
    // mlpQuarterUntimedCLicked, while this class keeps its view as viewMlpUntimedButton.
    view = Utils.findRequiredView(source, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton' and method 'mlpQuarterUntimedCLicked'");
    target.mQuarterUntimedButton = Utils.castView(view, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton'", MaterialButton.class);
    viewMlpUntimedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mlpQuarterUntimedCLicked();
      }
    });
    target.mAssignmentCountTv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentCount_tv, "field 'mAssignmentCountTv'", AppCompatTextView.class);
    target.mAssigmentListRv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentList_rv, "field 'mAssigmentListRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mlp, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The empty-result container is looked up by discover_empty_view_container, so the fragment's
    // layout must contain a view with that id or binding throws.
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mlp_empty_textView, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mMlpYearFilterSpinner = Utils.findRequiredViewAsType(source, R.id.mlp_yearFilter_spinner, "field 'mMlpYearFilterSpinner'", AppCompatSpinner.class);
    // A ConstraintLayout Group only controls the visibility of the views it references, so
    // toggling mQuartersGroup shows or hides the quarter buttons together only if the layout lists
    // them in it.
    target.mQuartersGroup = Utils.findRequiredViewAsType(source, R.id.mlp_quarters_group, "field 'mQuartersGroup'", Group.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors come from the source view's context. mSearchViewHintColor and
    // mLearningDeafultButtonTextColor both read text_primary_v2, and
    // mLearningSelectedButtonTextColor and mDisableButtonBackgroundColor both read white.
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mLearningDeafultButtonBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mLearningDeafultButtonTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mEnableButtonBackgroundColor = ContextCompat.getColor(context, R.color.mlp_selected_button_background);
    target.mLearningSelectedButtonTextColor = ContextCompat.getColor(context, R.color.white);
    target.mQuarterDeafultButtonBackground = ContextCompat.getColor(context, R.color.default_background);
    target.mQuaterDefaultButtonTextColor = ContextCompat.getColor(context, R.color.mlp_quarter_default_button_text);
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mSearchFilterColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimension converts the stored value to pixels as a float for the current display; a
    // dimension declared as 4dp gives 8.0 at density 2.0.
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mMyContentOnlyLabel = res.getString(R.string.mlp_content_only);
    // mAllLabel and mAllRadioStr read the same all_label string, so they always hold equal text.
    target.mAllLabel = res.getString(R.string.all_label);
    target.mTotalLabel = res.getString(R.string.total_lable);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
    target.mAllRadioStr = res.getString(R.string.all_label);
    target.mMandatoryRadioStr = res.getString(R.string.assignment_type_mandatory_label);
    target.mRecommendedRadioStr = res.getString(R.string.assignment_type_recommended_label);
    target.mOptionalRadioStr = res.getString(R.string.assignment_type_optional_label);
    // Resource fields stay set after unbind; only view fields are cleared there.
    target.mContentDoesNotExist = res.getString(R.string.content_does_not_exist);
  }

  @Override
  public void unbind() {
    MyLearningPlanFragment target = this.target;
    // this.target is nulled before any clearing, so a repeated unbind throws here instead of
    // touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields go first, while the clickable views are still held by this class's own fields
    // for the next step.
    target.mYearFilterButton = null;
    target.mCoordinatorLayout = null;
    target.mLearningHistoryButton = null;
    target.mLearningQueueButton = null;
    target.mQuarterOneButton = null;
    target.mQuarterTwoButton = null;
    target.mQuarterThreeButton = null;
    target.mQuarterFourButton = null;
    target.mQuarterUntimedButton = null;
    target.mAssignmentCountTv = null;
    target.mAssigmentListRv = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyResultContainer = null;
    target.mEmptyTextView = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mMlpYearFilterSpinner = null;
    target.mQuartersGroup = null;

    // Each listener is removed before its view reference is dropped. Otherwise a detached button
    // would keep calling into the fragment through the captured target.
    viewMlpYearFilterButton.setOnClickListener(null);
    viewMlpYearFilterButton = null;
    viewMlpLearningHistoryButton.setOnClickListener(null);
    viewMlpLearningHistoryButton = null;
    viewMlpLearningQueueButton.setOnClickListener(null);
    viewMlpLearningQueueButton = null;
    viewMlpQuarterOneButton.setOnClickListener(null);
    viewMlpQuarterOneButton = null;
    viewMlpQuarterTwoButton.setOnClickListener(null);
    viewMlpQuarterTwoButton = null;
    viewMlpQuarterThreeButton.setOnClickListener(null);
    viewMlpQuarterThreeButton = null;
    viewMlpQuarterFourButton.setOnClickListener(null);
    viewMlpQuarterFourButton = null;
    viewMlpUntimedButton.setOnClickListener(null);
    viewMlpUntimedButton = null;
    // The parent's unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
