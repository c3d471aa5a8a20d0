/*
 * Connects OnBoardingOccupationFragment's layout to its fields and handlers. The constructor finds
 * each required view, casts it to the field type and routes taps to the fragment's click methods,
 * then copies colors, drawables and strings from resources into fragment fields. Each of the three
 * choices (occupation, occupation category, unemployed options) has two tap targets, the edit text
 * and its TextInputLayout, which call the same handler. unbind() nulls the view fields, detaches
 * the seven click listeners and then defers to the parent binding. Calling it twice throws.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds OnBoardingOccupationFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class OnBoardingOccupationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(), where null means the bindings are already
   * gone.
   */
  private OnBoardingOccupationFragment target;

  /**
   * Each view that received a click listener is stored so unbind() can remove that listener; views
   * bound without one are not kept here.
   */
  private View viewEtOccupationDetailsOccupation;

  private View viewEtOccupationDetailsOccupationCategory;

  private View viewEtOccupationDetailsUnemployedOptions;

  private View viewTilOccupationDetailsOccupation;

  private View viewTilOccupationDetailsOccupationCategory;

  private View viewTilOccupationDetailsUnemployedOptions;

  private View viewBtnOccupationDetailsNext;

  @UiThread
  public OnBoardingOccupationFragment_ViewBinding(OnBoardingOccupationFragment target, View source) {
    // The parent binds its members from the same source view before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    // Bound without a listener and cast in one step; throws IllegalStateException if the layout
    // lacks this id or the view has the wrong type.
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_occupationDetails_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    // A tap on the edit text calls onClickOccupation; the debounce drops a second tap that arrives
    // before clicks are re-enabled on the main thread.
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupation, "field 'mEtOccupation' and method 'onClickOccupation'");
    target.mEtOccupation = Utils.castView(view, R.id.et_occupationDetails_occupation, "field 'mEtOccupation'", TextInputEditText.class);
    viewEtOccupationDetailsOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory' and method 'onClickOccupationCategory'");
    target.mEtOccupationCategory = Utils.castView(view, R.id.et_occupationDetails_occupationCategory, "field 'mEtOccupationCategory'", TextInputEditText.class);
    viewEtOccupationDetailsOccupationCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupationCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mEtUnemployedOptions = Utils.castView(view, R.id.et_occupationDetails_unemployedOptions, "field 'mEtUnemployedOptions'", TextInputEditText.class);
    viewEtOccupationDetailsUnemployedOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnemployedOptions();
      }
    });
    // The layout wrapping the occupation field calls the same onClickOccupation, so a tap on the
    // input box or on its surrounding layout has the same effect.
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupation, "field 'mTilOccupation' and method 'onClickOccupation'");
    target.mTilOccupation = Utils.castView(view, R.id.til_occupationDetails_occupation, "field 'mTilOccupation'", TextInputLayout.class);
    viewTilOccupationDetailsOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory' and method 'onClickOccupationCategory'");
    target.mTilOccupationCategory = Utils.castView(view, R.id.til_occupationDetails_occupationCategory, "field 'mTilOccupationCategory'", TextInputLayout.class);
    viewTilOccupationDetailsOccupationCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOccupationCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions' and method 'onClickUnemployedOptions'");
    target.mTilUnemployedOptions = Utils.castView(view, R.id.til_occupationDetails_unemployedOptions, "field 'mTilUnemployedOptions'", TextInputLayout.class);
    viewTilOccupationDetailsUnemployedOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnemployedOptions();
      }
    });
    // Next is the last clickable view and calls onClickNext with the same debounce as the fields
    // above.
    view = Utils.findRequiredView(source, R.id.btn_occupationDetails_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_occupationDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnOccupationDetailsNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The progress bar and checkbox get no listener here, so this binding does not report checkbox
    // state changes.
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_occupationDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mCbEducationInIT = Utils.findRequiredViewAsType(source, R.id.checkBox_otherDetails_educationInIT, "field 'mCbEducationInIT'", CheckBox.class);

    // Colors, drawables and strings are resolved once from the source view's context and stay
    // fixed for the life of this binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Drawables for both button states are loaded up front, so the fragment can switch between
    // them without further lookups.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mStringCurrentEmployment = res.getString(R.string.onBoarding_other_details_current_employment);
    target.mStringEducationDetails = res.getString(R.string.onBoarding_other_details_education_details);
    target.mStringPastEmployment = res.getString(R.string.onBoarding_other_details_past_employment);
    target.mStringSelect = res.getString(R.string.onBoarding_other_details_select);
    // mStringSelect and mStringSelectNoAstrix come from separate resources, so each field holds
    // its own text.
    target.mStringSelectNoAstrix = res.getString(R.string.select_text);
    target.mStringMostAppropriate = res.getString(R.string.onBoarding_other_details_select_most_appropriate);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    OnBoardingOccupationFragment target = this.target;
    // A second unbind() throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colors, drawables and strings from resources remain on
    // the fragment.
    target.mTvScreenSequence = null;
    target.mEtOccupation = null;
    target.mEtOccupationCategory = null;
    target.mEtUnemployedOptions = null;
    target.mTilOccupation = null;
    target.mTilOccupationCategory = null;
    target.mTilUnemployedOptions = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mCbEducationInIT = null;

    // Each click listener is detached through the stored View before that reference is dropped,
    // which releases the anonymous listener's hold on the fragment it captured as target.
    viewEtOccupationDetailsOccupation.setOnClickListener(null);
    viewEtOccupationDetailsOccupation = null;
    viewEtOccupationDetailsOccupationCategory.setOnClickListener(null);
    viewEtOccupationDetailsOccupationCategory = null;
    viewEtOccupationDetailsUnemployedOptions.setOnClickListener(null);
    viewEtOccupationDetailsUnemployedOptions = null;
    // The TextInputLayout listeners are removed separately from those on their edit texts, because
    // each view was given its own listener instance.
    viewTilOccupationDetailsOccupation.setOnClickListener(null);
    viewTilOccupationDetailsOccupation = null;
    viewTilOccupationDetailsOccupationCategory.setOnClickListener(null);
    viewTilOccupationDetailsOccupationCategory = null;
    viewTilOccupationDetailsUnemployedOptions.setOnClickListener(null);
    viewTilOccupationDetailsUnemployedOptions = null;
    viewBtnOccupationDetailsNext.setOnClickListener(null);
    viewBtnOccupationDetailsNext = null;
    // The parent binding clears its members last, after this class's own cleanup.
    super.unbind();
  }
}
