/*
 * Pairs a static create method with a get() that asks each of three providers for a value and
 * passes the results to AttendeesPresenter's constructor. The factory holds only the provider
 * references, so get() can be called any number of times.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AttendeesPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AttendeesPresenter_Factory implements Factory<AttendeesPresenter> {
  /**
   * One final provider per constructor parameter, kept for the factory's lifetime.
   */
  private final Provider<VILTCardAttendeesUseCase> viltCardAttendeesUseCaseProvider;

  private final Provider<VILTCardStateApprovedOrDeniedUseCase> viltCardStateApprovedOrDeniedUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  public AttendeesPresenter_Factory(
      Provider<VILTCardAttendeesUseCase> viltCardAttendeesUseCaseProvider,
      Provider<VILTCardStateApprovedOrDeniedUseCase> viltCardStateApprovedOrDeniedUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    this.viltCardAttendeesUseCaseProvider = viltCardAttendeesUseCaseProvider;
    this.viltCardStateApprovedOrDeniedUseCaseProvider = viltCardStateApprovedOrDeniedUseCaseProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public AttendeesPresenter get() {
    // Providers are called in constructor order on every get(). An exception from one stops
    // construction, and no presenter is returned.
    return new AttendeesPresenter(viltCardAttendeesUseCaseProvider.get(), viltCardStateApprovedOrDeniedUseCaseProvider.get(), getUserProvider.get());
  }

  /**
   * Stores the providers without checks. A null one only fails when get() is called.
   */
  public static Factory<AttendeesPresenter> create(
      Provider<VILTCardAttendeesUseCase> viltCardAttendeesUseCaseProvider,
      Provider<VILTCardStateApprovedOrDeniedUseCase> viltCardStateApprovedOrDeniedUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    return new AttendeesPresenter_Factory(
        viltCardAttendeesUseCaseProvider,
        viltCardStateApprovedOrDeniedUseCaseProvider,
        getUserProvider);
  }
}
