/*
 * Connects FspCategoryFragment's layout to its fields and click handlers, after
 * LoadDataFragment_ViewBinding has bound the inherited ones. The constructor looks up fifteen
 * required views and wires three of them to onClickCancelButton, onClickBackArrow and onClickNext.
 * It also reads four colors, two drawables and one string. unbind nulls every view field on the
 * fragment, then detaches the three listeners and hands over to the base binding.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds FspCategoryFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class FspCategoryFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held here so this class can clear it and detect a repeated unbind on its own.
   */
  private FspCategoryFragment target;

  /**
   * unbind nulls the fragment's mCancelButtonTV before removing listeners, so this separate
   * reference is what lets it reach the view again. The other two view fields serve the same
   * purpose.
   */
  private View viewFspCancelTv;

  private View viewFspBackArrow;

  private View viewBtnNext;

  @UiThread
  public FspCategoryFragment_ViewBinding(FspCategoryFragment target, View source) {
    // Runs first, so the inherited views are bound before this class adds its own. A view missing
    // from the base layout fails here, before any field below is set.
    super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is absent. castView
    // on the next line then throws if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.fsp_cancel_tv, "field 'mCancelButtonTV' and method 'onClickCancelButton'");
    target.mCancelButtonTV = Utils.castView(view, R.id.fsp_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    viewFspCancelTv = view;
    // DebouncingOnClickListener ignores clicks until its re-enable step has run on the main loop,
    // so a fast double tap reaches onClickCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    viewFspBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    target.mFspStepTitle = Utils.findRequiredViewAsType(source, R.id.fsp_step_title, "field 'mFspStepTitle'", AppCompatTextView.class);
    target.mFirstScreenTitle = Utils.findRequiredViewAsType(source, R.id.first_screen_title, "field 'mFirstScreenTitle'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_declaration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mSelectCategoryContainer = Utils.findRequiredViewAsType(source, R.id.select_category_container, "field 'mSelectCategoryContainer'", ConstraintLayout.class);
    target.mRadioGroupApplicableCategory = Utils.findRequiredViewAsType(source, R.id.rg_fsp_category, "field 'mRadioGroupApplicableCategory'", RadioGroup.class);
    target.mRadioButtonStudent = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_student, "field 'mRadioButtonStudent'", RadioButton.class);
    target.mRadioButtonEmployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_employed, "field 'mRadioButtonEmployed'", RadioButton.class);
    target.mRadioButtonUnemployed = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_unemployed, "field 'mRadioButtonUnemployed'", RadioButton.class);
    target.mRadioButtonTrainer = Utils.findRequiredViewAsType(source, R.id.rbtn_fsp_category_trainer, "field 'mRadioButtonTrainer'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnNext = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances. A tap on Next in the
    // same pass as a tap on cancel or back is therefore ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.declaration_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.mSelectCategoryErrorMsg = Utils.findRequiredViewAsType(source, R.id.select_category_error, "field 'mSelectCategoryErrorMsg'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors, drawables and the label are read once from the view's context. They stay on the
    // fragment after unbind, which clears only the view fields.
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mProgramRegistrationLabel = res.getString(R.string.fsp_program_registration_label);
  }

  @Override
  public void unbind() {
    FspCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second call throws here before touching any listener or the
    // base binding.
    this.target = null;

    target.mCancelButtonTV = null;
    target.mBackArrowIV = null;
    target.mFspStepTitle = null;
    target.mFirstScreenTitle = null;
    target.mHeaderLayoutContainer = null;
    target.mSelectCategoryContainer = null;
    target.mRadioGroupApplicableCategory = null;
    target.mRadioButtonStudent = null;
    target.mRadioButtonEmployed = null;
    target.mRadioButtonUnemployed = null;
    target.mRadioButtonTrainer = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mScrollview = null;
    target.mSelectCategoryErrorMsg = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the detached views no
    // longer keep the fragment reachable.
    viewFspCancelTv.setOnClickListener(null);
    viewFspCancelTv = null;
    viewFspBackArrow.setOnClickListener(null);
    viewFspBackArrow = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    // Called last, so the base binding clears its own members only after this class has finished.
    super.unbind();
  }
}
