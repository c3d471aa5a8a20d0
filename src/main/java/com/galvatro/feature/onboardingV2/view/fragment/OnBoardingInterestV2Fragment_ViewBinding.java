/*
 * Connects OnBoardingInterestV2Fragment's layout to its fields and handlers. The constructor looks
 * up each required view in the source hierarchy and casts it to the field's type. It then wires
 * click handlers and a search text watcher back to fragment methods, and copies colors and strings
 * from resources into fragment fields. unbind() nulls every view field, detaches each listener it
 * attached, and only then lets the parent binding clear its own members. A second unbind() throws,
 * because target is already null by then.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds OnBoardingInterestV2Fragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class OnBoardingInterestV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(), where it also serves as the flag that tells whether
   * the bindings were already cleared.
   */
  private OnBoardingInterestV2Fragment target;

  /**
   * Views that received a listener are kept as plain View references so unbind() can detach the
   * listener after the fragment's typed fields are nulled.
   */
  private View viewTvOnBoardingScreenSequence;

  private View viewBtnOnBoardingV2CommonNext;

  private View viewTvOnBoardingCommonHeaderBack;

  private View viewClOnBoardingCommonSearchView;

  private View viewLottieOnBoardingCommonSearchNoResult;

  private View viewEtvOnBoardingCommonSearch;

  /**
   * The exact watcher instance added to the search field; removeTextChangedListener matches by
   * identity, so a new watcher object would not remove this one.
   */
  private TextWatcher viewEtvOnBoardingCommonSearchTextWatcher;

  @UiThread
  public OnBoardingInterestV2Fragment_ViewBinding(OnBoardingInterestV2Fragment target, View source) {
    // The parent binds its members from the same source view before this class binds anything.
    super(target, source);

    this.target = target;

    // One reused local carries each view that needs both a field assignment and a listener, from
    // its lookup to the wiring of its listener.
    View view;
    // findRequiredView throws IllegalStateException quoting this description if the layout lacks
    // the id, and castView throws likewise if the view is not an AppCompatTextView; this text also
    // acts as the add-interest trigger.
    view = Utils.findRequiredView(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence' and method 'onClickAddInterest'");
    target.mTvScreenSequence = Utils.castView(view, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    viewTvOnBoardingScreenSequence = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a rapid double tap calls onClickAddInterest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddInterest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnOnBoardingV2CommonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton' and method 'onBackClicked'");
    target.mIvBackButton = Utils.castView(view, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton'", AppCompatImageView.class);
    viewTvOnBoardingCommonHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView' and method 'onClickSearchBar'");
    target.mCLSearchView = Utils.castView(view, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    viewClOnBoardingCommonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBar();
      }
    });
    // Views with no listener use the combined lookup-and-cast call and are not stored here, since
    // unbind() only has to null them on the fragment.
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mLottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommonHeader_animTop, "field 'mLottieAnimation'", LottieAnimationView.class);
    // The no-result animation is itself clickable; tapping it calls the fragment's
    // onClickSearchBack.
    view = Utils.findRequiredView(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound' and method 'onClickSearchBack'");
    target.mLottieNoResultFound = Utils.castView(view, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    viewLottieOnBoardingCommonSearchNoResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBack();
      }
    });
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipGroup'", ChipGroup.class);
    target.mTvHeaderSelectedTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_selectedCount, "field 'mTvHeaderSelectedTopicCount'", AppCompatTextView.class);
    // The search field is the only view bound with a TextWatcher rather than a click listener.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    viewEtvOnBoardingCommonSearch = view;
    viewEtvOnBoardingCommonSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called for every change to the field's text, including each typed or deleted character
        // and programmatic setText, but passes no text, so the fragment must read mEtSearchTopic
        // itself.
        target.onTextChangedSearch();
      }

      // Left empty: only the during-change callback is forwarded to the fragment.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOnBoardingCommonSearchTextWatcher);
    // The header, skip and progress views below are lookups only, with no listener attached.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    target.mTvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_hint, "field 'mTvHeaderHint'", AppCompatTextView.class);
    target.mTvHeaderSkip = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_skip, "field 'mTvHeaderSkip'", AppCompatTextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);

    // Colors and strings are resolved once from the source view's context at bind time; later
    // resource changes are not seen unless the binding is rebuilt.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold color values rather
    // than resource ids.
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mSecondaryTextColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // Each string is a plain getString result; any placeholders it contains are left for the
    // fragment to fill.
    target.mStringTitle = res.getString(R.string.onBoarding_learningGoal_title);
    target.mStringLearningGoals = res.getString(R.string.onBoarding_v2_learning_goals);
    target.mStringLearningGoalsHint = res.getString(R.string.onBoarding_v2_learning_goals_hint);
    target.mStringLearningGoalsUpdated = res.getString(R.string.onBoarding_v2_learning_goals_updated);
    target.mStringInterestsUpdateFailed = res.getString(R.string.onBoarding_v2_interests_update_failed);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_interest_minimum_requirement_msg);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringSelectedTopicCount = res.getString(R.string.onBoarding_selected_string);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
  }

  @Override
  public void unbind() {
    OnBoardingInterestV2Fragment target = this.target;
    // Throws if unbind() already ran, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step fails this binding already counts as
    // unbound.
    this.target = null;

    // Only view fields are nulled; the colors and strings copied from resources stay on the
    // fragment.
    target.mTvScreenSequence = null;
    target.mBtnNext = null;
    target.mIvBackButton = null;
    target.mCLSearchView = null;
    target.mCoordinatorLayoutParent = null;
    target.mTvSearchTitle = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvSearchProgress = null;
    target.mLottieAnimation = null;
    target.mLottieNoResultFound = null;
    target.mRvSearchResult = null;
    target.mGroupSearchLoader = null;
    target.mChipGroup = null;
    target.mTvHeaderSelectedTopicCount = null;
    target.mEtSearchTopic = null;
    target.mTvHeaderTitle = null;
    target.mTvHeaderHint = null;
    target.mTvHeaderSkip = null;
    target.mPbLoading = null;
    target.mProgressNextButton = null;

    // Listeners are detached through the stored View references, which releases the anonymous
    // listeners that captured the fragment as target.
    viewTvOnBoardingScreenSequence.setOnClickListener(null);
    viewTvOnBoardingScreenSequence = null;
    viewBtnOnBoardingV2CommonNext.setOnClickListener(null);
    viewBtnOnBoardingV2CommonNext = null;
    viewTvOnBoardingCommonHeaderBack.setOnClickListener(null);
    viewTvOnBoardingCommonHeaderBack = null;
    viewClOnBoardingCommonSearchView.setOnClickListener(null);
    viewClOnBoardingCommonSearchView = null;
    viewLottieOnBoardingCommonSearchNoResult.setOnClickListener(null);
    viewLottieOnBoardingCommonSearchNoResult = null;
    ((TextView) viewEtvOnBoardingCommonSearch).removeTextChangedListener(viewEtvOnBoardingCommonSearchTextWatcher);
    // The watcher and the search view are dropped only after the watcher has been removed from the
    // field, since removal needs that same instance.
    viewEtvOnBoardingCommonSearchTextWatcher = null;
    viewEtvOnBoardingCommonSearch = null;
    // The parent's bindings are released last, mirroring the constructor where super ran first.
    super.unbind();
  }
}
