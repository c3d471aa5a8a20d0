/*
 * Supplies LedgerMyActivitiesPresenter instances to the dependency graph. create() wraps a
 * provider of GetLedgerListUseCase, and each get() pulls a use case from it and hands it to the
 * presenter's constructor.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LedgerMyActivitiesPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LedgerMyActivitiesPresenter_Factory implements Factory<LedgerMyActivitiesPresenter> {
  private final Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider;

  public LedgerMyActivitiesPresenter_Factory(
      Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider) {
    this.getLedgerListUseCaseProvider = getLedgerListUseCaseProvider;
  }

  @Override
  public LedgerMyActivitiesPresenter get() {
    // The provider is called on every get(), so two presenters share a use case only if the
    // provider hands back the same one.
    return new LedgerMyActivitiesPresenter(getLedgerListUseCaseProvider.get());
  }

  public static Factory<LedgerMyActivitiesPresenter> create(
      Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider) {
    return new LedgerMyActivitiesPresenter_Factory(getLedgerListUseCaseProvider);
  }
}
