/*
 * Binds a MultiQuizCardViewHolder to its card layout. The constructor finds each required child by
 * id, including the quiz-set RecyclerView and the back and next navigation images, and stores them
 * on the holder. It then copies four label strings from the view's resources. unbind sets every
 * bound view field back to null and passes on to the parent binding, leaving the four strings as
 * they were. Construction throws if any listed view is absent or of another type, and a second
 * unbind throws too.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class MultiQuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null from construction until unbind. Its null state is how a repeated unbind is detected.
   */
  private MultiQuizCardViewHolder target;

  /**
   * Main thread only. source is the root of the inflated card, and the parent binding is set up
   * first.
   */
  @UiThread
  public MultiQuizCardViewHolder_ViewBinding(MultiQuizCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is not found
    // under source, or when the found view is not an instance of the given class.
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mQuizSetRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigMultiQuizCard_quizSets, "field 'mQuizSetRecyclerView'", RecyclerView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Divider views are bound as plain View, so only their presence is required.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mQuizResultContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardV2_quizResultContainer, "field 'mQuizResultContainer'", ConstraintLayout.class);
    target.mQuizResultLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_resultValueLabel, "field 'mQuizResultLabelTV'", AppCompatTextView.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
    target.mQuizNavigationContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardViewV2_quizNavigationContainer, "field 'mQuizNavigationContainer'", ConstraintLayout.class);
    target.mQuizNavigationBackIv = Utils.findRequiredViewAsType(source, R.id.iv_bigCardViewV2_quizNavigationBack, "field 'mQuizNavigationBackIv'", AppCompatImageView.class);
    target.mQuizNavigationNextIv = Utils.findRequiredViewAsType(source, R.id.iv_bigCardViewV2_quizNavigationNext, "field 'mQuizNavigationNextIv'", AppCompatImageView.class);

    // The strings are read once here from the context of source, so they match the configuration
    // in effect when the holder is bound.
    Resources res = source.getContext().getResources();
    // getString returns the raw resource text, so any format arguments must be filled in by
    // whoever uses these labels.
    target.mSetOfQuestionLabel = res.getString(R.string.quiz_multi_question_count);
    target.mQuestionLabel = res.getString(R.string.question_label);
    target.mQuizResultLabel = res.getString(R.string.quiz_result_label);
    target.mQuizResultLabelForUserView = res.getString(R.string.quiz_result_label_for_user_view);
  }

  /**
   * Releases the views in the order they were bound, then the parent's.
   */
  @Override
  public void unbind() {
    MultiQuizCardViewHolder target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The four label strings remain set.
    target.mBigCardTitleTV = null;
    target.mQuizSetRecyclerView = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mDisableContainer = null;
    target.mQuizResultContainer = null;
    target.mQuizResultLabelTV = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;
    target.mQuizNavigationContainer = null;
    target.mQuizNavigationBackIv = null;
    target.mQuizNavigationNextIv = null;

    // Runs after the holder's own fields are cleared.
    super.unbind();
  }
}
