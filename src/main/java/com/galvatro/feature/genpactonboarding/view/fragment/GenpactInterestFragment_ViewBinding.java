/*
 * Connects a fragment's interest-selection layout to its fields. It finds sixteen required views,
 * attaches debounced click handlers to the continue and start-learning buttons, and copies two
 * colors, a dimension, a drawable and sixteen strings from resources onto the fragment. The
 * constructor does all of this once, and unbind nulls the view fields and detaches both click
 * handlers while the resource values stay set. The two button views are also kept here, apart from
 * the fragment's fields, so that unbind can still reach them to remove their listeners.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

/**
 * Binds GenpactInterestFragment's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class GenpactInterestFragment_ViewBinding implements Unbinder {
  private GenpactInterestFragment target;

  /**
   * Holds the continue button as it was found, so unbind can remove its listener even after the
   * fragment's own field has been nulled.
   */
  private View viewBtnContinue;

  private View viewBtnStartLearning;

  @UiThread
  public GenpactInterestFragment_ViewBinding(GenpactInterestFragment target, View source) {
    this.target = target;

    View view;
    target.mRvTrendingInterestList = Utils.findRequiredViewAsType(source, R.id.rv_trending_interest_list, "field 'mRvTrendingInterestList'", RecyclerView.class);
    target.mClOverlayContainer = Utils.findRequiredViewAsType(source, R.id.cl_overlay_container, "field 'mClOverlayContainer'", ConstraintLayout.class);
    target.mRlStartLearningContainer = Utils.findRequiredViewAsType(source, R.id.rl_start_learning_container, "field 'mRlStartLearningContainer'", RelativeLayout.class);
    // The view is looked up once and used for both the typed field and the listener, and the
    // quoted text names the field and the click method in any lookup error.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onContinueBtnClick'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", AppCompatButton.class);
    viewBtnContinue = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap calls onContinueBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the button keeps the fragment reachable until unbind
        // clears the listener.
        target.onContinueBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_learning, "field 'mBtnStartLearning' and method 'onClickOfStartLearningButton'");
    target.mBtnStartLearning = Utils.castView(view, R.id.btn_start_learning, "field 'mBtnStartLearning'", AppCompatButton.class);
    viewBtnStartLearning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfStartLearningButton();
      }
    });
    // The type check here fails if the layout puts a class other than CloudTagLayout at
    // ctl_selected_topic.
    target.mCtlSelectedTopic = Utils.findRequiredViewAsType(source, R.id.ctl_selected_topic, "field 'mCtlSelectedTopic'", CloudTagLayout.class);
    target.mIvOrganizationLogo = Utils.findRequiredViewAsType(source, R.id.organization_logo, "field 'mIvOrganizationLogo'", AppCompatImageView.class);
    target.mTvInterestParagraph = Utils.findRequiredViewAsType(source, R.id.tv_interest_paragraph, "field 'mTvInterestParagraph'", AppCompatTextView.class);
    target.mTvGetStarted = Utils.findRequiredViewAsType(source, R.id.tv_get_started_text, "field 'mTvGetStarted'", AppCompatTextView.class);
    target.mTvSoAreText = Utils.findRequiredViewAsType(source, R.id.tv_so_are_text, "field 'mTvSoAreText'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTrendingTopic = Utils.findRequiredViewAsType(source, R.id.tv_trending_topic, "field 'mTvTrendingTopic'", AppCompatTextView.class);
    target.mActSearchTopic = Utils.findRequiredViewAsType(source, R.id.et_search_topic, "field 'mActSearchTopic'", AppCompatAutoCompleteTextView.class);
    target.mRlSearchContainer = Utils.findRequiredViewAsType(source, R.id.rl_search_container, "field 'mRlSearchContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colors and the drawable come through ContextCompat, so they are resolved against this
    // context.
    target.mToolbarColor = ContextCompat.getColor(context, R.color.genpact_toolbar_color);
    target.mGenpactRedColor = ContextCompat.getColor(context, R.color.genpact_red_color);
    // The value is rounded to whole pixels, so 1dp at density 3.0 becomes 3, and a nonzero dp
    // value never rounds down to 0.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
    // All strings are read once for the configuration current at binding, and later changes are
    // not picked up by these fields.
    target.mGenpactInterestText = res.getString(R.string.genpact_interest_text);
    target.mTrendingInterestText = res.getString(R.string.genpact_trending_interest_text);
    target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
    target.mSlectedAtLeastOneMessage = res.getString(R.string.at_least_one_interest_select_message);
    // mOnBoardingFailureMessage and the next field, mApiFailMessage, are both loaded from
    // onboarding_api_failure_msg, so they hold the same text.
    target.mOnBoardingFailureMessage = res.getString(R.string.onboarding_api_failure_msg);
    target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
    target.mButtonOkText = res.getString(R.string.ok);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mStartLearningText = res.getString(R.string.start_learning);
    target.mSoAreWeText = res.getString(R.string.so_are_we_text);
    target.mChooseValidTopicInterest = res.getString(R.string.choose_valid_topic_interest);
    target.mGenpactStartedText = res.getString(R.string.genpact_get_started_text);
    target.mGenpactParagraph = res.getString(R.string.genpact_paragraph);
    target.mSearchTopicHint = res.getString(R.string.genpact_search_topic_hint);
    target.mCustomTopicAlreadyCreatedMessage = res.getString(R.string.custom_topic_already_created_text);
    target.mGenpactMaximumLimitMessage = res.getString(R.string.genpact_maximum_limit_crossed_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenpactInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind throw at the check above instead of
    // touching the fragment again.
    this.target = null;

    target.mRvTrendingInterestList = null;
    target.mClOverlayContainer = null;
    target.mRlStartLearningContainer = null;
    target.mBtnContinue = null;
    target.mBtnStartLearning = null;
    target.mCtlSelectedTopic = null;
    target.mIvOrganizationLogo = null;
    target.mTvInterestParagraph = null;
    target.mTvGetStarted = null;
    target.mTvSoAreText = null;
    target.mTvTitle = null;
    target.mTvTrendingTopic = null;
    target.mActSearchTopic = null;
    target.mRlSearchContainer = null;
    target.mToolbar = null;
    target.mProgressBar = null;

    // The listeners are removed through the saved views because mBtnContinue and mBtnStartLearning
    // were just set to null above. This also drops the handlers' hold on the fragment.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnStartLearning.setOnClickListener(null);
    viewBtnStartLearning = null;
  }
}
