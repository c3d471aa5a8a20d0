/*
 * Binds an occupation onboarding fragment to its inflated layout. The constructor finds each
 * required view by resource id and stores it in the fragment's fields. It also attaches debounced
 * click listeners that call the fragment's handlers, and copies colors, drawables and strings from
 * the source view's context into the fragment. unbind reverses this: it nulls the fragment's view
 * fields, detaches the listeners, releases the views it kept, and then lets the parent binding
 * clear its own part. The constructor must finish before the fragment reads any bound field, and
 * unbind works once per binding.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingOccupationFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as already
   * cleared.
   */
  private OnBoardingOccupationFragmentV5 boundFragment;

  /**
   * The binding keeps its own references to every view that got a listener, because unbind clears
   * the fragment's fields before it detaches those listeners.
   */
  private View ivBackView;

  private View tilOccupationView;

  private View etOccupationView;

  private View tilOccupationCategoryView;

  private View etOccupationCategoryView;

  private View tilUnemployedOptionsView;

  private View etUnemployedOptionsView;

  private View btnNextView;

  @UiThread
  public OnBoardingOccupationFragmentV5_ViewBinding(final OnBoardingOccupationFragmentV5 target,
      View source) {
    // The parent LoadDataFragment binding gets the same target and source and binds its views
    // before any of the ones below.
    super(target, source);

    this.boundFragment = target;
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and handler so that failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBackButton' and method 'onBackClicked'");
    // castView fails unless the found view really is an AppCompatImageView, so a layout type
    // change shows up here rather than as a later ClassCastException.
    target.mIvBackButton = Utils.castView(view, R.id.iv_back, "field 'mIvBackButton'", AppCompatImageView.class);
    this.ivBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a double tap runs onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views without a click handler are found and type-checked in one call and need no separate
    // reference for unbind.
    target.mAddTV = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_occupationDetails_title, "field 'mUserInfoTitle'", AppCompatTextView.class);
    // The occupation label is bound as an AppCompatTextView, and a tap on it opens the same
    // occupation choice as a tap on its edit text.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupation, "field 'mTilOccupation' and method 'onClickOccupation'");
    target.mTilOccupation = Utils.castView(view, R.id.til_occupationDetails_occupation, "field 'mTilOccupation'", AppCompatTextView.class);
    this.tilOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupation();
      }
    });
    // The edit text shares onClickOccupation with its label, so the user can tap either one to
    // pick an occupation.
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupation, "field 'mEtOccupation' and method 'onClickOccupation'");
    target.mEtOccupation = Utils.castView(view, R.id.et_occupationDetails_occupation, "field 'mEtOccupation'", AppCompatEditText.class);
    this.etOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupation();
      }
    });
    // The category pair follows the same pattern: label and edit text both route to
    // onClickOccupationCategory.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory' and method 'onClickOccupationCategory'");
    target.mTilOccupationCategory = Utils.castView(view, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory'", AppCompatTextView.class);
    this.tilOccupationCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupationCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory' and method 'onClickOccupationCategory'");
    target.mEtOccupationCategory = Utils.castView(view, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory'", AppCompatEditText.class);
    this.etOccupationCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupationCategory();
      }
    });
    // The checkbox gets no listener here, so unbind only nulls the fragment field and has nothing
    // to detach for it.
    target.mCbEducationInIT = Utils.findRequiredViewAsType(source, R.id.checkBox_otherDetails_educationInIT, "field 'mCbEducationInIT'", CheckBox.class);
    // The unemployed-options pair also shares one handler, onClickUnemployedOptions, between label
    // and edit text.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mTilUnemployedOptions = Utils.castView(view, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions'", AppCompatTextView.class);
    this.tilUnemployedOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnemployedOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mEtUnemployedOptions = Utils.castView(view, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions'", AppCompatEditText.class);
    this.etUnemployedOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnemployedOptions();
      }
    });
    // The next button is bound like the others; mProgressNextButton, bound just after, sits
    // alongside it in the layout.
    view = Utils.findRequiredView(source, R.id.btn_occupationDetails_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_occupationDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    this.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_occupationDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_occupationDetails_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);

    // Colors, drawables and strings are resolved through the source view's context once, at bind
    // time. Later changes in that context reach the fragment only if a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    // Two button backgrounds are loaded, a deactive-state one and a solid one, so the fragment can
    // switch the button's look without further resource lookups.
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mStringCurrentEmployment = res.getString(R.string.onBoarding_other_details_current_employment);
    target.mStringPastEmployment = res.getString(R.string.onBoarding_other_details_past_employment);
    target.mStringEducationDetails = res.getString(R.string.onBoarding_other_details_education_details);
    target.mStringSelect = res.getString(R.string.onBoarding_other_details_select);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    // This field and the next hold two different string resources,
    // something_went_wrong_error_message and something_went_wrong, despite their near-identical
    // names.
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringMostAppropriate = res.getString(R.string.onBoarding_other_details_select_most_appropriate);
    target.mUserInfoTitleStr = res.getString(R.string.set_user_info_title_v5);
    target.mEditOccupation = res.getString(R.string.setting_support_edit_occupation);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable so the field can be cleared before the fragment's
    // own fields are nulled.
    OnBoardingOccupationFragmentV5 target = this.boundFragment;
    // A second unbind call finds boundFragment already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundFragment = null;
    // Nulling the view fields keeps the fragment from holding views of a layout that is being torn
    // down.
    target.mIvBackButton = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mUserInfoTitle = null;
    target.mTilOccupation = null;
    target.mEtOccupation = null;
    target.mTilOccupationCategory = null;
    target.mEtOccupationCategory = null;
    target.mCbEducationInIT = null;
    target.mTilUnemployedOptions = null;
    target.mEtUnemployedOptions = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mTvScreenSequence = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it alive.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tilOccupationView.setOnClickListener(null);
    this.tilOccupationView = null;
    this.etOccupationView.setOnClickListener(null);
    this.etOccupationView = null;
    this.tilOccupationCategoryView.setOnClickListener(null);
    this.tilOccupationCategoryView = null;
    this.etOccupationCategoryView.setOnClickListener(null);
    this.etOccupationCategoryView = null;
    this.tilUnemployedOptionsView.setOnClickListener(null);
    this.tilUnemployedOptionsView = null;
    this.etUnemployedOptionsView.setOnClickListener(null);
    this.etUnemployedOptionsView = null;
    this.btnNextView.setOnClickListener(null);
    this.btnNextView = null;

    // The parent binding is cleared last, after every field this class set.
    super.unbind();
  }
}
