package com.galvatro.feature.learning.view;

import com.galvatro.feature.learning.presenter.ELearningPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ELearningFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ELearningFragment_MembersInjector implements MembersInjector<ELearningFragment> {
  private final Provider<ELearningPresenter> eLearningPresenterProvider;

  public ELearningFragment_MembersInjector(Provider<ELearningPresenter> eLearningPresenterProvider) {
    this.eLearningPresenterProvider = eLearningPresenterProvider;
  }

  public static MembersInjector<ELearningFragment> create(
      Provider<ELearningPresenter> eLearningPresenterProvider) {
    return new ELearningFragment_MembersInjector(eLearningPresenterProvider);
  }

  @Override
  public void injectMembers(ELearningFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mELearningPresenter = eLearningPresenterProvider.get();
  }

  public static void injectELearningPresenter(ELearningFragment instance, Provider<ELearningPresenter> eLearningPresenterProvider) {
    instance.mELearningPresenter = eLearningPresenterProvider.get();
  }
}
