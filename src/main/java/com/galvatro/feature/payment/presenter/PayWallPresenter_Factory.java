/*
 * Supplies PayWallPresenter objects whose GetCurrentUser comes from a provider held by the
 * factory.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PayWallPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PayWallPresenter_Factory implements Factory<PayWallPresenter> {
  private final Provider<GetCurrentUser> getCurrentUserProvider;

  public PayWallPresenter_Factory(Provider<GetCurrentUser> getCurrentUserProvider) {
    this.getCurrentUserProvider = getCurrentUserProvider;
  }

  @Override
  public PayWallPresenter get() {
    // Pulls a GetCurrentUser on each call, so whether presenters share one depends on that
    // provider.
    return new PayWallPresenter(getCurrentUserProvider.get());
  }

  /**
   * Static entry point that DaggerPayWallComponent uses to obtain the factory.
   */
  public static Factory<PayWallPresenter> create(Provider<GetCurrentUser> getCurrentUserProvider) {
    return new PayWallPresenter_Factory(getCurrentUserProvider);
  }
}
