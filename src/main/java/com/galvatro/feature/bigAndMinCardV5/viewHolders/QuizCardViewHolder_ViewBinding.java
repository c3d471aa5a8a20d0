/*
 * Binds the view fields of a QuizCardViewHolder to views looked up by id under one root view, and
 * later releases them. The constructor lets the parent binding fill its fields from the same root,
 * then fills the quiz card's title and metadata row, the option list and its see-more label, the
 * disable overlay and the due-date block. unbind reverses this: it drops the held holder, nulls
 * each field it set, and then hands over to the parent's unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class QuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private QuizCardViewHolder target;

  /**
   * Must run on the main thread because it reads the view tree.
   */
  @UiThread
  public QuizCardViewHolder_ViewBinding(QuizCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup searches source's subtree by id and casts to the given class; a missing id or a
    // view of another type raises IllegalStateException whose message uses the quoted field text,
    // so the inflated layout must hold every id below with a matching widget type.
    target.mQuizCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizBigCard_middleContainer, "field 'mQuizCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    // The cast class decides the required widget type, whatever the id text says: this view must
    // be an AppCompatTextView or a subclass.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // findRequiredView does no cast, so the divider may be any View.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mRvQuizOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_quizBigCard_optionList, "field 'mRvQuizOptionList'", RecyclerView.class);
    target.mTvSeeMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreOption'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    QuizCardViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call on this binding fails the check above.
    this.target = null;

    target.mQuizCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mRvQuizOptionList = null;
    target.mTvSeeMoreOption = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // Runs after this class has cleared its own fields, so the parent clears its share in the same
    // pass.
    super.unbind();
  }
}
