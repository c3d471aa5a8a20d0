/*
 * Looks up three views of a multi-quiz option row in the inflated view. It also loads the row's
 * border color, 1dp size, icons, background and messages from that view's context. unbind clears
 * only the three views, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MiniCardV2MultiQuizOptionListViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class MiniCardV2MultiQuizOptionListAdapter$MiniCardV2MultiQuizOptionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as spent.
   */
  private MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target;

  @UiThread
  public MiniCardV2MultiQuizOptionListAdapter$MiniCardV2MultiQuizOptionListViewHolder_ViewBinding(MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or holds another view
    // type.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardViewV2_questionItemContainer, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mQuestionTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_questionTitle, "field 'mQuestionTitleTv'", AppCompatTextView.class);
    target.mQuestionStatusIconIV = Utils.findRequiredViewAsType(source, R.id.iv_bigCardViewV2_statusIcon, "field 'mQuestionStatusIconIV'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors, sizes, drawables and strings come from the source view's context, so they follow
    // that context's configuration.
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // Converted to whole pixels; getDimensionPixelSize never yields 0 for a nonzero size.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mCorrectAnswerIcon = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
    target.mWrongAnswerIcon = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_option_icon);
    target.mMultiquizBorderLayoutBackground = ContextCompat.getDrawable(context, R.drawable.multiquiz_border_layout_background);
    target.mDefaultQuestionOption = ContextCompat.getDrawable(context, R.drawable.ic_question_option_icon);
    target.mPrivateContentMessage = res.getString(R.string.lock_card_message);
    target.mOpenQuizMessage = res.getString(R.string.open_quiz_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Colors, drawables, the size and the strings stay on the holder after unbind.
    target.mMainContainerView = null;
    target.mQuestionTitleTv = null;
    target.mQuestionStatusIconIV = null;
  }
}
