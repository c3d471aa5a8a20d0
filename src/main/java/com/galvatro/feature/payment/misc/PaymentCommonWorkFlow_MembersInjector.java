/*
 * Gives a PaymentCommonWorkFlow its payment and wallet use cases from two providers held by the
 * injector. injectMembers sets both fields after rejecting a null instance. The two static helpers
 * each set one field from a provider the caller passes in, with no null check on the instance.
 */
package com.galvatro.feature.payment.misc;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PaymentCommonWorkFlow's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PaymentCommonWorkFlow_MembersInjector implements MembersInjector<PaymentCommonWorkFlow> {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<WalletUseCase> walletUseCaseProvider;

  public PaymentCommonWorkFlow_MembersInjector(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<WalletUseCase> walletUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.walletUseCaseProvider = walletUseCaseProvider;
  }

  /**
   * Equivalent to the constructor, but typed as MembersInjector.
   */
  public static MembersInjector<PaymentCommonWorkFlow> create(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<WalletUseCase> walletUseCaseProvider) {
    return new PaymentCommonWorkFlow_MembersInjector(paymentUseCaseProvider, walletUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentCommonWorkFlow instance) {
    // Fails with a message naming the injection instead of a bare NullPointerException on the
    // first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The payment field is assigned before the wallet field; if the payment provider throws, the
    // wallet field is left as it was.
    instance.mPaymentUseCase = paymentUseCaseProvider.get();
    instance.mWalletUseCase = walletUseCaseProvider.get();
  }

  public static void injectPaymentUseCase(PaymentCommonWorkFlow instance, Provider<PaymentUseCase> paymentUseCaseProvider) {
    instance.mPaymentUseCase = paymentUseCaseProvider.get();
  }

  public static void injectWalletUseCase(PaymentCommonWorkFlow instance, Provider<WalletUseCase> walletUseCaseProvider) {
    instance.mWalletUseCase = walletUseCaseProvider.get();
  }
}
