/*
 * Supplies PaymentPresenter objects built around a PaymentUseCase taken from a provider held by
 * the factory.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Reads the provider on each call, so whether presenters share one use case depends on that
    // provider.
    return new PaymentPresenter(paymentUseCaseProvider.get());
  }

  /**
   * Returns the factory typed as Factory; equivalent to calling the constructor.
   */
  public static Factory<PaymentPresenter> create(Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentPresenter_Factory(paymentUseCaseProvider);
  }
}
