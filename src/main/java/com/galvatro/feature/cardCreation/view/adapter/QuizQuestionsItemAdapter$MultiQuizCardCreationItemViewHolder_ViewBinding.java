/*
 * Sets the quiz question item holder's thirteen views, two arrow drawables and two hint strings
 * from one inflated item. The views include two body layouts, two title fields, two title labels,
 * the option list, two error texts, a divider, an expand icon, an add-option text and a remove
 * text. Construct on the UI thread before the holder reads these fields. Unbind clears the views
 * once and throws on a second call.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MultiQuizCardCreationItemViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class QuizQuestionsItemAdapter$MultiQuizCardCreationItemViewHolder_ViewBinding implements Unbinder {
  private QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target;

  @UiThread
  public QuizQuestionsItemAdapter$MultiQuizCardCreationItemViewHolder_ViewBinding(QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view has another class, and the quoted
    // field name appears in the message.
    target.mAddOptionTv = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_addOption, "field 'mAddOptionTv'", AppCompatTextView.class);
    target.mBodyParentLayout = Utils.findRequiredViewAsType(source, R.id.body_parent_layout, "field 'mBodyParentLayout'", ConstraintLayout.class);
    target.mEdtQuestionTitleField = Utils.findRequiredViewAsType(source, R.id.edt_quizCardCreationScreen_titleField, "field 'mEdtQuestionTitleField'", AppCompatEditText.class);
    target.mEdtQuizCardCreationScreenTitleFieldPreview = Utils.findRequiredViewAsType(source, R.id.edt_quizCardCreationScreen_titleField_preview, "field 'mEdtQuizCardCreationScreenTitleFieldPreview'", AppCompatTextView.class);
    target.mExpandCollapseIcon = Utils.findRequiredViewAsType(source, R.id.iv_quizCardCreationScreen_expandCollapseIcon, "field 'mExpandCollapseIcon'", AppCompatImageView.class);
    target.mRemoveQuestionTextView = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_removeQuestion, "field 'mRemoveQuestionTextView'", AppCompatTextView.class);
    // The nested option list is only found here; nothing in this class sets its adapter.
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_quizCardCreationScreen_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_errorMsg, "field 'mTvErrorMsg'", AppCompatTextView.class);
    target.mTvQuestionTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_titleLabel, "field 'mTvQuestionTitleLabel'", AppCompatTextView.class);
    target.mTvQuestionTitleLabelErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_titleField_errorMsg, "field 'mTvQuestionTitleLabelErrorMsg'", AppCompatTextView.class);
    target.mTvQuizCardCreationScreenTitleLabelPreview = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_titleLabel_preview, "field 'mTvQuizCardCreationScreenTitleLabelPreview'", AppCompatTextView.class);
    // The title divider is bound as a plain View, so only its presence is checked.
    target.mViewQuestionTitleDivider = Utils.findRequiredView(source, R.id.view_quizCardCreationScreen_titleDivider, "field 'mViewQuestionTitleDivider'");
    target.mBodyParentLayoutPreview = Utils.findRequiredViewAsType(source, R.id.body_parent_layout_preview, "field 'mBodyParentLayoutPreview'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads each icon through the row's context, resolving theme
    // attributes on every API level.
    target.mIcArrowUp = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    target.mIcDownArrow = ContextCompat.getDrawable(context, R.drawable.icon_down_arrow_gray);
    target.mQuizQuestionHint = res.getString(R.string.quiz_question_hint);
    // A second hint string, stored in a field named after its resource.
    target.quiz_question_hint_preview = res.getString(R.string.quiz_question_hint_preview);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen views are cleared; the drawables and hint strings stay on the holder.
    target.mAddOptionTv = null;
    target.mBodyParentLayout = null;
    target.mEdtQuestionTitleField = null;
    target.mEdtQuizCardCreationScreenTitleFieldPreview = null;
    target.mExpandCollapseIcon = null;
    target.mRemoveQuestionTextView = null;
    target.mRvOptionList = null;
    target.mTvErrorMsg = null;
    target.mTvQuestionTitleLabel = null;
    target.mTvQuestionTitleLabelErrorMsg = null;
    target.mTvQuizCardCreationScreenTitleLabelPreview = null;
    target.mViewQuestionTitleDivider = null;
    target.mBodyParentLayoutPreview = null;
  }
}
