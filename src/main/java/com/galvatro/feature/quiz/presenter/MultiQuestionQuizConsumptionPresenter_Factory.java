/*
 * Dagger factory for the quiz-taking presenter: it holds one provider for the submission use case
 * and resolves it inside get(), so the use case is looked up per presenter rather than when the
 * factory is built.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MultiQuestionQuizConsumptionPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class MultiQuestionQuizConsumptionPresenter_Factory implements Factory<MultiQuestionQuizConsumptionPresenter> {
  private final Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  public MultiQuestionQuizConsumptionPresenter_Factory(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    this.submitQuizUseCaseProvider = submitQuizUseCaseProvider;
  }

  @Override
  public MultiQuestionQuizConsumptionPresenter get() {
    // The provider's value passes straight to the constructor, whose parameter is nullable, so
    // nothing here checks it.
    return new MultiQuestionQuizConsumptionPresenter(submitQuizUseCaseProvider.get());
  }

  public static Factory<MultiQuestionQuizConsumptionPresenter> create(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    return new MultiQuestionQuizConsumptionPresenter_Factory(submitQuizUseCaseProvider);
  }
}
