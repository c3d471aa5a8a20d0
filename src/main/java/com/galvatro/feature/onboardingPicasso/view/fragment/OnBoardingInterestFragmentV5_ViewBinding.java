/*
 * Connects the onboarding interest fragment to its inflated layout using Butter Knife. The
 * constructor first lets the base binding handle its own fields, then looks up each view by id and
 * stores it in a field of the target. It attaches click and text listeners that forward to the
 * fragment's handler methods, and it reads colors, a drawable and strings into the fragment once.
 * Views that carry listeners are also kept in this object, so `unbind` can detach exactly what was
 * attached. `unbind` clears the fragment's view fields, removes the listeners and then calls the
 * base `unbind`. A second call throws.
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

public final class OnBoardingInterestFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound. It is set to null by `unbind`, and a later `unbind` uses that null to
   * detect it was already called.
   */
  private OnBoardingInterestFragmentV5 target;

  /**
   * This field and the other `View` fields below hold the raw views that got a listener here, so
   * `unbind` can remove those listeners without going back through the fragment's fields, which it
   * nulls first.
   */
  private View backButtonView;

  private View searchEditText;

  /**
   * Kept because `removeTextChangedListener` needs the same instance that was added; a new watcher
   * object would not remove this one.
   */
  private TextWatcher searchTextWatcher;

  private View searchBackView;

  private View searchAddView;

  private View nextButtonView;

  private View searchBarView;

  private View editSearchBarView;

  private View editFspNasscomSearchBarView;

  /**
   * Must run on the main thread. `source` must contain every id looked up below, or construction
   * stops with an exception at the first view that is missing or has the wrong type.
   */
  @UiThread
  public OnBoardingInterestFragmentV5_ViewBinding(OnBoardingInterestFragmentV5 target, View source) {
    // Base-class views are bound before this class's views. `unbind` reverses the order by
    // clearing this class's views before calling the base.
    super(target, source);

    this.target = target;

    // The quoted text only names the field in the exception message when the view is absent or not
    // a `ConstraintLayout`.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Scratch holder reused for each view that needs both a typed field and a listener.
    View view;
    // Looked up as a plain `View` and cast in a second step, because the untyped reference is also
    // stored in `backButtonView` and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBackButton' and method 'onBackClicked'");
    target.mIvBackButton = Utils.castView(view, R.id.iv_back, "field 'mIvBackButton'", AppCompatImageView.class);
    backButtonView = view;
    // A debouncing listener ignores a further click until the main thread re-enables clicks, so a
    // quick double tap calls `onBackClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.mAddTV = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mTvBeginnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_beginner_title, "field 'mTvBeginnerTitle'", AppCompatTextView.class);
    target.mBeginnerChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_beginner_selection, "field 'mBeginnerChipGroup'", ChipGroup.class);
    target.mTvIntermediateTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_intermediate_title, "field 'mTvIntermediateTitle'", AppCompatTextView.class);
    target.mIntermediateChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_intermediate_selection, "field 'mIntermediateChipGroup'", ChipGroup.class);
    target.mTvAdvancedTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_advanced_title, "field 'mTvAdvancedTitle'", AppCompatTextView.class);
    target.mAdvancedChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_advanced_selection, "field 'mAdvancedChipGroup'", ChipGroup.class);
    // Bound as a plain `View` with no cast, so any view type with this id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTvRecommendedTitle = Utils.findRequiredViewAsType(source, R.id.tv_bia_recommended_title, "field 'mTvRecommendedTitle'", AppCompatTextView.class);
    target.mRecommendedChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_recommended_selection, "field 'mRecommendedChipGroup'", ChipGroup.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchEditText = view;
    // `onTextChanged` runs on every edit, including text set by code. The handler takes no
    // arguments, so it must read the current text from `mEtSearchTopic` itself.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedSearch();
      }

      // The other two callbacks are required by the interface and do nothing.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.cg_selected_items, "field 'mChipViewItem'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelSkillItems = Utils.findRequiredViewAsType(source, R.id.nsv_selected_items, "field 'mMaxHeightChipGroupChannelSkillItems'", HorizontalScrollView.class);
    target.mClSearchActionBar = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchActionBar, "field 'mClSearchActionBar'", ConstraintLayout.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    // The search back, search add, next, search bar and edit search bar views follow the same
    // find, cast, store and listen pattern. Each one forwards its click to one no-argument
    // fragment method.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "field 'mIvSearchBack' and method 'onClickSearchBack'");
    target.mIvSearchBack = Utils.castView(view, R.id.iv_onBoardingCommon_searchBack, "field 'mIvSearchBack'", AppCompatImageView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    searchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddInterest();
      }
    });
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    target.mTvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_desc, "field 'mTvHeaderHint'", AppCompatTextView.class);
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    // Loading and progress views are bound without listeners; the fragment decides when they show.
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_search, "field 'mTvSearchBar' and method 'onClickSearchBar'");
    target.mTvSearchBar = Utils.castView(view, R.id.tv_onBoardingCommonHeader_search, "field 'mTvSearchBar'", AppCompatTextView.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_edit_search, "field 'mTvEditSearchBar' and method 'onClickEditSearchBar'");
    target.mTvEditSearchBar = Utils.castView(view, R.id.tv_onBoardingCommonHeader_edit_search, "field 'mTvEditSearchBar'", AppCompatTextView.class);
    editSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditSearchBar();
      }
    });
    // Only the title is bound here; the field below it is the one that takes clicks.
    target.mTvFspNasscomSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_fspNasscomSearch, "field 'mTvFspNasscomSearchTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommonHeader_fspNasscomSearch, "field 'mTvEditFspNasscomSearchBar' and method 'onClickEditFspNasscomSearchBar'");
    target.mTvEditFspNasscomSearchBar = Utils.castView(view, R.id.etv_onBoardingCommonHeader_fspNasscomSearch, "field 'mTvEditFspNasscomSearchBar'", AppCompatEditText.class);
    editFspNasscomSearchBarView = view;
    // This editable field gets a click listener rather than a text watcher, so typing in it does
    // not reach the fragment through this binding; only taps call
    // `onClickEditFspNasscomSearchBar`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditFspNasscomSearchBar();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_loading, "field 'mPbLoading'", ProgressBar.class);

    // Resources come from the context of the bound view, so the colors and strings match that
    // view's theme and configuration. They are read once here and do not change unless a new
    // binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // `ContextCompat.getColor` returns a packed ARGB int, so these fields are color values, not
    // resource ids.
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // The drawable is fetched once, and the same instance stays in the fragment field for the life
    // of the binding.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    // Each string is copied into the fragment at bind time. `unbind` leaves these and the color
    // fields set, because they hold no views.
    target.mStringTitle = res.getString(R.string.onBoarding_learningGoal_title);
    target.mStringSelectedTopicCount = res.getString(R.string.onBoarding_selected_string);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringSelectJobRoleTitle = res.getString(R.string.select_job_role_title);
    target.mStringEditTitleLearningGoals = res.getString(R.string.onBoarding_v2_learning_goals_upper_case);
    target.mStringEditDescLearningGoals = res.getString(R.string.currently_active_learning_goals_msg);
    target.mStringLearningGoals = res.getString(R.string.onBoarding_v2_learning_goals);
    target.mStringAddLearningGoals = res.getString(R.string.add_customized_learning_goals);
    target.mStringEditLearningGoals = res.getString(R.string.onBoarding_v2_edit);
    target.mStringYourLearningGoals = res.getString(R.string.onBoarding_v2_for_learning_goals);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringTopicMaxLimtitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_interest_minimum_requirement_msg);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringLearningGoalHint = res.getString(R.string.onBoarding_v2_learning_goals_hint);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringJobRolesLabel = res.getString(R.string.job_roles_label);
    target.mStringJobRolesLimitLabel = res.getString(R.string.job_roles_limit_label);
    target.mStringLearningGoalsUpdated = res.getString(R.string.onBoarding_v2_learning_goals_updated);
    target.mStringInterestUpdateFailed = res.getString(R.string.onBoarding_v2_interests_update_failed);
    target.mStringLearningTopicMaxLimitMessage = res.getString(R.string.learning_topics_customized_max_limit);
    target.mStringOnboardingExpertiseHeaderMessage = res.getString(R.string.onboarding_expertise_header);
    target.mStringOnboardingExpertiseSubHeaderMessage = res.getString(R.string.onboarding_expertise_sub_header);
    target.mStringSelectDigitalSkillsMessage = res.getString(R.string.select_digital_skills_label);
    target.mStringSelectLabel = res.getString(R.string.select_text);
  }

  /**
   * The order is: mark this binding as used, null the fragment's view fields, detach every
   * listener added in the constructor, then let the base class unbind its own views.
   */
  @Override
  public void unbind() {
    OnBoardingInterestFragmentV5 target = this.target;
    // Reached on a second call, because the line below runs on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeated call fails at the check above rather than
    // touching fields that are already null.
    this.target = null;

    // Nulling these stops the fragment from holding views after its layout is gone. Any later use
    // of these fields by the fragment will see null.
    target.mHeaderLayoutContainer = null;
    target.mIvBackButton = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mCLSearchView = null;
    target.mTvBeginnerTitle = null;
    target.mBeginnerChipGroup = null;
    target.mTvIntermediateTitle = null;
    target.mIntermediateChipGroup = null;
    target.mTvAdvancedTitle = null;
    target.mAdvancedChipGroup = null;
    target.mDivider = null;
    target.mTvRecommendedTitle = null;
    target.mRecommendedChipGroup = null;
    target.mRvSearchResult = null;
    target.mEtSearchTopic = null;
    target.mChipViewItem = null;
    target.mMaxHeightChipGroupChannelSkillItems = null;
    target.mClSearchActionBar = null;
    target.mTvSearchTitle = null;
    target.mIvSearchBack = null;
    target.mTvSearchAdd = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvHeaderTitle = null;
    target.mTvHeaderHint = null;
    target.mTvScreenSequence = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;
    target.mTvSearchBar = null;
    target.mTvEditSearchBar = null;
    target.mTvFspNasscomSearchTitle = null;
    target.mTvEditFspNasscomSearchBar = null;
    target.mPbLoading = null;

    // Each anonymous listener holds the fragment. Removing it from its view, and dropping the view
    // reference, lets both be released independently. The text watcher is removed before its field
    // is nulled, because removal needs the stored instance.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    ((TextView) searchEditText).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditText = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchAddView.setOnClickListener(null);
    searchAddView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    editSearchBarView.setOnClickListener(null);
    editSearchBarView = null;
    editFspNasscomSearchBarView.setOnClickListener(null);
    editFspNasscomSearchBarView = null;

    // Runs last, so the base class's fields are still bound while this class clears its own.
    super.unbind();
  }
}
