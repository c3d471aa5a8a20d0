package com.galvatro.feature.payment.view.fragment;

import com.galvatro.feature.payment.presenter.PayWallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PayWallFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PayWallFragment_MembersInjector implements MembersInjector<PayWallFragment> {
  private final Provider<PayWallPresenter> payWallPresenterProvider;

  public PayWallFragment_MembersInjector(Provider<PayWallPresenter> payWallPresenterProvider) {
    this.payWallPresenterProvider = payWallPresenterProvider;
  }

  public static MembersInjector<PayWallFragment> create(
      Provider<PayWallPresenter> payWallPresenterProvider) {
    return new PayWallFragment_MembersInjector(payWallPresenterProvider);
  }

  @Override
  public void injectMembers(PayWallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPayWallPresenter = payWallPresenterProvider.get();
  }

  public static void injectPayWallPresenter(PayWallFragment instance, Provider<PayWallPresenter> payWallPresenterProvider) {
    instance.mPayWallPresenter = payWallPresenterProvider.get();
  }
}
