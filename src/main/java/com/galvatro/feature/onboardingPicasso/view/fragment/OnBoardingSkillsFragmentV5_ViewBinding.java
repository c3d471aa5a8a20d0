/*
 * Connects an OnBoardingSkillsFragmentV5 to its inflated layout, in the style of ButterKnife
 * bindings. The constructor runs on the UI thread and first lets the superclass bind its own part.
 * It then looks up each required view under the source root, assigns it to a fragment field, and
 * attaches click and text-change handlers that forward to fragment methods. Last, it copies
 * colors, a drawable, integers and strings from the source context's resources into fragment
 * fields. The private View fields keep every view that got a listener so that unbind, which may
 * run only once, can detach them and then hand off to the superclass.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class OnBoardingSkillsFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment's fields; it becomes null in unbind, and that null
   * is how a second unbind call is detected.
   */
  private OnBoardingSkillsFragmentV5 fragment;

  /**
   * This field and the View fields below hold the views that received a listener in the
   * constructor, so unbind can remove exactly those listeners.
   */
  private View backButton;

  private View skipButton;

  private View searchTopicView;

  /**
   * Stored because removeTextChangedListener needs the very instance that was added; a new watcher
   * would not match.
   */
  private TextWatcher searchTextWatcher;

  private View searchAddButton;

  private View nextButton;

  private View searchBarView;

  private View searchBackView;

  @UiThread
  public OnBoardingSkillsFragmentV5_ViewBinding(final OnBoardingSkillsFragmentV5 fragment,
      View source) {
    // The superclass binds first, and unbind calls super.unbind last, so teardown runs in the
    // reverse order of setup.
    super(fragment, source);
    this.fragment = fragment;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error message, naming the field and method that needed the view; castView then
    // checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBackButton' and method 'onBackClicked'");
    fragment.mIvBackButton = Utils.castView(view, R.id.iv_back, "field 'mIvBackButton'", AppCompatImageView.class);
    backButton = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first click's reset
    // has run on the main thread, so a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onBackClicked();
      }
    });
    // Clicks on this view call onClickSkip, and the same view is also stored in mAddTV.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickSkip'");
    fragment.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSkip();
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that only need
    // a field and no listener, so no extra reference is kept for unbind.
    fragment.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    fragment.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'", ConstraintLayout.class);
    fragment.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    fragment.mTvBeginnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_beginner_title, "field 'mTvBeginnerTitle'", AppCompatTextView.class);
    fragment.mBeginnerChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_beginner_selection, "field 'mBeginnerChipGroup'", ChipGroup.class);
    fragment.mTvIntermediateTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_intermediate_title, "field 'mTvIntermediateTitle'", AppCompatTextView.class);
    fragment.mIntermediateChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_intermediate_selection, "field 'mIntermediateChipGroup'", ChipGroup.class);
    fragment.mTvAdvancedTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_advanced_title, "field 'mTvAdvancedTitle'", AppCompatTextView.class);
    fragment.mAdvancedChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_advanced_selection, "field 'mAdvancedChipGroup'", ChipGroup.class);
    // mDivider is bound as a plain View, so no type check is made.
    fragment.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    fragment.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    fragment.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchTopicView = view;
    // Only onTextChanged forwards, once per edit, and programmatic setText calls count as edits
    // too; no text is passed, so the fragment has to read the query from mEtSearchTopic itself.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.onTextChangedSearch();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    fragment.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.cg_selected_items, "field 'mChipViewItem'", ChipGroup.class);
    fragment.mMaxHeightChipGroupChannelSkillItems = Utils.findRequiredViewAsType(source, R.id.nsv_selected_items, "field 'mMaxHeightChipGroupChannelSkillItems'", HorizontalScrollView.class);
    fragment.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    fragment.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    searchAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickAddInterest();
      }
    });
    fragment.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    fragment.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    fragment.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    fragment.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    fragment.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    fragment.mTvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_desc, "field 'mTvHeaderHint'", AppCompatTextView.class);
    fragment.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    fragment.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickNext();
      }
    });
    fragment.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    fragment.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    fragment.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    fragment.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_loading, "field 'mPbLoading'", ProgressBar.class);
    // The search bar and the search back view get click handlers but no fragment field, so they
    // are referenced only here and in unbind.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_search, "method 'onClickSearchBar'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSearchBack();
      }
    });
    // Resources come from the source view's context, so they follow that context's theme and
    // configuration. They are read once at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // mBorderColor on this line and mColorChipStroke on the next both receive the same
    // border_color resource.
    fragment.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDrawable returns a Drawable for this fragment field. The three integers below come from
    // resources rather than literals.
    fragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    fragment.mIntegerOne = res.getInteger(R.integer.integer_1);
    fragment.mIntegerTwo = res.getInteger(R.integer.integer_2);
    fragment.mIntegerThree = res.getInteger(R.integer.integer_3);
    // These strings are read once here. If the configuration changes, they are only refreshed when
    // a new binding is made.
    fragment.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    fragment.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    fragment.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    fragment.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    fragment.mStringYourSkills = res.getString(R.string.onBoarding_v2_your_skills);
    fragment.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    fragment.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    fragment.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    fragment.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    fragment.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    fragment.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    fragment.mStringNext = res.getString(R.string.next_button_text);
    fragment.mStringSkip = res.getString(R.string.next_button_skip);
    fragment.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    fragment.mStringUpdate = res.getString(R.string.profile_update);
    fragment.mStringSkillsUpdated = res.getString(R.string.onBoarding_v2_skills_updated);
    fragment.mStringSkillsUpdateFailed = res.getString(R.string.onBoarding_v2_skills_update_failed);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local so the field can be cleared up front while the fields are
    // still reachable through the copy.
    OnBoardingSkillsFragmentV5 fragment = this.fragment;
    if (fragment == null) {
      // A second unbind call ends up here, because the first call left this.fragment null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the teardown work, so this binding no longer points to the fragment once
    // unbind is done.
    this.fragment = null;

    // Only the view references are cleared, so the fragment stops holding the old view hierarchy.
    // The color, drawable, integer and string values copied in the constructor stay in place.
    fragment.mIvBackButton = null;
    fragment.mAddTV = null;
    fragment.mScreenTitle = null;
    fragment.mCoordinatorLayoutParent = null;
    fragment.mCLSearchView = null;
    fragment.mTvBeginnerTitle = null;
    fragment.mBeginnerChipGroup = null;
    fragment.mTvIntermediateTitle = null;
    fragment.mIntermediateChipGroup = null;
    fragment.mTvAdvancedTitle = null;
    fragment.mAdvancedChipGroup = null;
    fragment.mDivider = null;
    fragment.mRvSearchResult = null;
    fragment.mEtSearchTopic = null;
    fragment.mChipViewItem = null;
    fragment.mMaxHeightChipGroupChannelSkillItems = null;
    fragment.mTvSearchTitle = null;
    fragment.mTvSearchAdd = null;
    fragment.mTvSearchViewHint = null;
    fragment.mTvSearchViewSecondaryHint = null;
    fragment.mLottieNoResultFound = null;
    fragment.mTvSearchNoResultMessage = null;
    fragment.mTvHeaderTitle = null;
    fragment.mTvHeaderHint = null;
    fragment.mTvScreenSequence = null;
    fragment.mBtnNext = null;
    fragment.mProgressNextButton = null;
    fragment.mTvSearchProgress = null;
    fragment.mGroupSearchLoader = null;
    fragment.mPbLoading = null;

    // The anonymous listeners capture the fragment, so each one is detached before its view
    // reference is dropped. Otherwise a view that outlives the binding would still reach the
    // fragment.
    backButton.setOnClickListener(null);
    backButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
    ((TextView) searchTopicView).removeTextChangedListener(searchTextWatcher);
    // The watcher is nulled only after the removal above, because that removal needs the very
    // instance that was added; nulling it first would leave the watcher attached.
    searchTextWatcher = null;
    searchTopicView = null;
    searchAddButton.setOnClickListener(null);
    searchAddButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;

    // The superclass unbinds last, which mirrors the constructor calling super first.
    super.unbind();
  }
}
