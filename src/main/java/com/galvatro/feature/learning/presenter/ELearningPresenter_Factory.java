/*
 * Supplies ELearningPresenter to the component: each get() reads the use case from its provider
 * and passes it to the constructor.
 */
package com.galvatro.feature.learning.presenter;

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ELearningPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ELearningPresenter_Factory implements Factory<ELearningPresenter> {
  /**
   * Whether the use case is shared depends on this provider. In DaggerELearningComponent it is
   * wrapped in DoubleCheck, so all presenters from one component share one use case.
   */
  private final Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider;

  public ELearningPresenter_Factory(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider) {
    this.getHomeCustomTabItemLisProvider = getHomeCustomTabItemLisProvider;
  }

  @Override
  public ELearningPresenter get() {
    // Asks the provider on every call, so no presenter is ever reused.
    return new ELearningPresenter(getHomeCustomTabItemLisProvider.get());
  }

  public static Factory<ELearningPresenter> create(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider) {
    return new ELearningPresenter_Factory(getHomeCustomTabItemLisProvider);
  }
}
