/*
 * Creates LedgerDetailPresenter objects from one incentive-amount use case and one
 * apply-for-incentive use case taken from their providers. The factory caches nothing. In
 * DaggerLearnerLedgerComponent it is wrapped in DoubleCheck, which makes the presenter one per
 * built component.
 */
package com.galvatro.feature.learnerLedger.presenter;

import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LedgerDetailPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LedgerDetailPresenter_Factory implements Factory<LedgerDetailPresenter> {
  private final Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider;

  private final Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider;

  public LedgerDetailPresenter_Factory(
      Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider,
      Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider) {
    this.getLedgerIncentiveAmountUseCaseProvider = getLedgerIncentiveAmountUseCaseProvider;
    this.applyForGOIIncentiveUseCaseProvider = applyForGOIIncentiveUseCaseProvider;
  }

  @Override
  public LedgerDetailPresenter get() {
    // Provider order must match the constructor: the amount use case first, then the apply use
    // case. Each call builds a new presenter.
    return new LedgerDetailPresenter(getLedgerIncentiveAmountUseCaseProvider.get(), applyForGOIIncentiveUseCaseProvider.get());
  }

  /**
   * Used by the component's initialize to wrap both use-case providers before DoubleCheck caching
   * is applied.
   */
  public static Factory<LedgerDetailPresenter> create(
      Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider,
      Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider) {
    return new LedgerDetailPresenter_Factory(
        getLedgerIncentiveAmountUseCaseProvider,
        applyForGOIIncentiveUseCaseProvider);
  }
}
