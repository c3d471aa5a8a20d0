/*
 * Butter Knife binding for the quiz-taking activity: the constructor looks up four required views,
 * wires a debounced click on the close icon to onCloseQuizClick and copies five strings from the
 * source's resources into the activity. unbind clears the view fields and the listener in one
 * pass; the copied strings stay on the activity.
 */
package com.galvatro.feature.quiz.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

/**
 * Binds MultiQuestionQuizConsumptionActivity's views, listeners and resource values from one
 * inflated view. Each instance binds one target and can be unbound only once.
 */
public class MultiQuestionQuizConsumptionActivity_ViewBinding implements Unbinder {
  private MultiQuestionQuizConsumptionActivity target;

  /**
   * Kept so unbind can detach the click listener, since the activity has no field for this view.
   */
  private View viewImageViewMultiQuestionConsumptionCloseQuiz;

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(MultiQuestionQuizConsumptionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(MultiQuestionQuizConsumptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view has another type.
    target.mQuestionListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_multiQuestionConsumption, "field 'mQuestionListViewPager'", NonSwipeableViewPager.class);
    target.mTvCurrentQuestionIndex = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex, "field 'mTvCurrentQuestionIndex'", AppCompatTextView.class);
    target.mTvTotalQuestionCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_totalQuestion, "field 'mTvTotalQuestionCount'", AppCompatTextView.class);
    target.mPbAttemptedQuestionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress, "field 'mPbAttemptedQuestionProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageView_multiQuestionConsumption_closeQuiz, "method 'onCloseQuizClick'");
    viewImageViewMultiQuestionConsumptionCloseQuiz = view;
    // Debounced listener: a repeat click arriving before the previous one is re-enabled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseQuizClick();
      }
    });

    // Strings come from the source view's context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCurrentQuestionIndexLabel = res.getString(R.string.current_question_index_among_multi_question);
    target.mLeaveDialogTitle = res.getString(R.string.multi_quiz_leave_dialog_title);
    target.mLeaveDialogMessage = res.getString(R.string.multi_quiz_leave_dialog_message);
    target.mPositiveYesText = res.getString(R.string.yes);
    target.mNegativeNoText = res.getString(R.string.no);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiQuestionQuizConsumptionActivity target = this.target;
    // A second call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionListViewPager = null;
    target.mTvCurrentQuestionIndex = null;
    target.mTvTotalQuestionCount = null;
    target.mPbAttemptedQuestionProgress = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the anonymous class.
    viewImageViewMultiQuestionConsumptionCloseQuiz.setOnClickListener(null);
    viewImageViewMultiQuestionConsumptionCloseQuiz = null;
  }
}
