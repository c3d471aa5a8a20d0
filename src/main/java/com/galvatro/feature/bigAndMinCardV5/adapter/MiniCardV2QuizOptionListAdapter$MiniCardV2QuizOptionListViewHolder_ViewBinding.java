/*
 * Looks up the parent layout and option text of a quiz option row. It loads five colors, one pixel
 * size and seven drawables from the view's context: default, correct and incorrect variants of a
 * checkbox and of a radio check, plus an answer background. unbind clears the two views once, and
 * a second call throws IllegalStateException.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MiniCardV2QuizOptionListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class MiniCardV2QuizOptionListAdapter$MiniCardV2QuizOptionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets unbind reject a second call.
   */
  private MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder target;

  @UiThread
  public MiniCardV2QuizOptionListAdapter$MiniCardV2QuizOptionListViewHolder_ViewBinding(MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2QuizOptionList_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_miniV2QuizOptionList_option, "field 'mTvOption'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors resolve through the source view's context, so they follow that context's
    // configuration.
    target.mColorCorrect = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorInCorrect = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    target.mColorDefault = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Whole pixels; a nonzero dimension never rounds down to 0.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDrawableDefaultCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_default_check_box_v2);
    target.mDrawableCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2);
    target.mDrawableInCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2);
    target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
    target.mDrawableIncorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_wrong_check);
    target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    target.mDrawableAnswerBackground = ContextCompat.getDrawable(context, R.drawable.background_quiz_big_card_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are cleared; the colors and drawables stay on the holder.
    target.mClParent = null;
    target.mTvOption = null;
  }
}
