/*
 * Sets the quiz option row holder's container, label editor, error text, selection checkbox,
 * divider and delete icon from an inflated row, and reads the option hint from its resources.
 * Construct on the UI thread before the holder uses these fields. Unbind clears the six views once
 * and throws on a second call.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MultiQuizCardCreationOptionItemViewHolder's views and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class QuestionOptionItemAdapter$MultiQuizCardCreationOptionItemViewHolder_ViewBinding implements Unbinder {
  private QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder target;

  @UiThread
  public QuestionOptionItemAdapter$MultiQuizCardCreationOptionItemViewHolder_ViewBinding(QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view has another class, with the quoted
    // field name in the message.
    target.mQuizOptionParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_multiQuizQuestionOptionItem_container, "field 'mQuizOptionParentContainer'", ConstraintLayout.class);
    target.mEdtOptionLabel = Utils.findRequiredViewAsType(source, R.id.edt_multiQuizQuestionOptionItem_label, "field 'mEdtOptionLabel'", AppCompatEditText.class);
    target.mTVOptionsErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_multiQuizQuestionOptionItem_errorMsg, "field 'mTVOptionsErrorMsg'", AppCompatTextView.class);
    // The checkbox must be an AppCompatCheckBox in the row layout, or binding throws.
    target.mChkQuizSelection = Utils.findRequiredViewAsType(source, R.id.chk_multiQuizQuestionOptionItem_selection, "field 'mChkQuizSelection'", AppCompatCheckBox.class);
    // The divider is bound as a plain View, so only its presence is checked.
    target.mQuizOptionDividerView = Utils.findRequiredView(source, R.id.view_multiQuizQuestionOptionItem_label, "field 'mQuizOptionDividerView'");
    target.mDeleteTheQuizOptionIV = Utils.findRequiredViewAsType(source, R.id.iv_multiQuizQuestionOptionItem_deleteOption, "field 'mDeleteTheQuizOptionIV'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the row context's resources when the row is bound.
    target.mQuizOptionHint = res.getString(R.string.quiz_option_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder target = this.target;
    // Nulling target first makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are reset here; the hint string is left on the holder.
    target.mQuizOptionParentContainer = null;
    target.mEdtOptionLabel = null;
    target.mTVOptionsErrorMsg = null;
    target.mChkQuizSelection = null;
    target.mQuizOptionDividerView = null;
    target.mDeleteTheQuizOptionIV = null;
  }
}
