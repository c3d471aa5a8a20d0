/*
 * Connects the quiz consumption fragment to its inflated layout. The constructor first lets the
 * base binding bind its own views, then looks up the next-question button, option list, submit
 * button and question title by id. It wires the two buttons to the fragment's click handlers and
 * reads two colors, a dimension and four strings into fragment fields. unbind undoes this: it
 * nulls the fragment's view fields, detaches both listeners and then hands over to the base class.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds MultiQuestionQuizConsumptionFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class MultiQuestionQuizConsumptionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private MultiQuestionQuizConsumptionFragment target;

  /**
   * Kept apart from the fragment's mNextQuestionButton because unbind nulls that field first and
   * still needs the view to detach its listener.
   */
  private View viewMaterialButtonMultiQuestionConsumptionNextQuestion;

  private View viewMaterialButtonMultiQuestionConsumptionSubmitQuiz;

  @UiThread
  public MultiQuestionQuizConsumptionFragment_ViewBinding(MultiQuestionQuizConsumptionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException when the layout lacks this id, and the description string names
    // the field and method in that error; castView below fails the same way if the view is not a
    // MaterialButton.
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton' and method 'onNextQuizButtonClick'");
    target.mNextQuestionButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton'", MaterialButton.class);
    viewMaterialButtonMultiQuestionConsumptionNextQuestion = view;
    // A DebouncingOnClickListener drops a click that arrives before the reset posted after the
    // previous click has run, so a quick double tap reaches onNextQuizButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextQuizButtonClick();
      }
    });
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_multiQuizConsumption_optionList, "field 'mRvOptionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton' and method 'onSubmitQuizButtonClick'");
    target.mSubmitQuizButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton'", MaterialButton.class);
    viewMaterialButtonMultiQuestionConsumptionSubmitQuiz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitQuizButtonClick();
      }
    });
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizConsumption_question, "field 'mTvQuestionTitle'", AppCompatTextView.class);

    // These values are resolved once from the view's context, so they follow its theme and
    // configuration at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mOKText = res.getString(R.string.ok);
    target.mQuizMandatoryMessage = res.getString(R.string.quiz_mandatory_message);
    target.mSubmitAnswerDialogMessage = res.getString(R.string.submit_answer_dialog_message);
    target.mSubmitQuizFailure = res.getString(R.string.failed_to_submit_quiz);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizConsumptionFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding views of a layout that is being torn
    // down.
    target.mNextQuestionButton = null;
    target.mRvOptionList = null;
    target.mSubmitQuizButton = null;
    target.mTvQuestionTitle = null;

    viewMaterialButtonMultiQuestionConsumptionNextQuestion.setOnClickListener(null);
    viewMaterialButtonMultiQuestionConsumptionNextQuestion = null;
    viewMaterialButtonMultiQuestionConsumptionSubmitQuiz.setOnClickListener(null);
    viewMaterialButtonMultiQuestionConsumptionSubmitQuiz = null;
    // The base binding is released last, after this class has undone its own bindings.
    super.unbind();
  }
}
