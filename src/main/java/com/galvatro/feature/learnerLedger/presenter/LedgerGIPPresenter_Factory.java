/*
 * Supplies LedgerGIPPresenter instances to the dependency graph. create() wraps a provider of
 * GetLedgerIncentiveListUseCase, and each get() asks that provider for a use case and passes it to
 * the presenter's constructor.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LedgerGIPPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LedgerGIPPresenter_Factory implements Factory<LedgerGIPPresenter> {
  /**
   * Called once per get(). Whether two presenters share a use case depends only on how this
   * provider is scoped.
   */
  private final Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider;

  public LedgerGIPPresenter_Factory(
      Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider) {
    this.getLedgerIncentiveListUseCaseProvider = getLedgerIncentiveListUseCaseProvider;
  }

  @Override
  public LedgerGIPPresenter get() {
    return new LedgerGIPPresenter(getLedgerIncentiveListUseCaseProvider.get());
  }

  public static Factory<LedgerGIPPresenter> create(
      Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider) {
    return new LedgerGIPPresenter_Factory(getLedgerIncentiveListUseCaseProvider);
  }
}
