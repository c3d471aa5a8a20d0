/*
 * Supplies MultiQuestionQuizConsumptionFragment with its presenter. create wraps a presenter
 * provider in an injector, and injectMembers later writes one value from that provider into the
 * fragment's mMultiQuestionConsumptionPresenter field. The static
 * injectMultiQuestionConsumptionPresenter makes the same single assignment for a caller that holds
 * the fragment and the provider but no injector.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MultiQuestionQuizConsumptionFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MultiQuestionQuizConsumptionFragment_MembersInjector implements MembersInjector<MultiQuestionQuizConsumptionFragment> {
  /**
   * The provider itself is kept for the injector's lifetime, and a presenter is drawn from it on
   * each injectMembers call rather than once at construction.
   */
  private final Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider;

  public MultiQuestionQuizConsumptionFragment_MembersInjector(
      Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider) {
    this.multiQuestionQuizConsumptionPresenterProvider = multiQuestionQuizConsumptionPresenterProvider;
  }

  public static MembersInjector<MultiQuestionQuizConsumptionFragment> create(
      Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider) {
    return new MultiQuestionQuizConsumptionFragment_MembersInjector(
        multiQuestionQuizConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(MultiQuestionQuizConsumptionFragment instance) {
    // A null fragment fails here with an explicit message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMultiQuestionConsumptionPresenter = multiQuestionQuizConsumptionPresenterProvider.get();
  }

  /**
   * There is no null check here, unlike injectMembers, so a null instance surfaces as a
   * NullPointerException on the field write.
   */
  public static void injectMultiQuestionConsumptionPresenter(MultiQuestionQuizConsumptionFragment instance, Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider) {
    instance.mMultiQuestionConsumptionPresenter = multiQuestionQuizConsumptionPresenterProvider.get();
  }
}
