/*
 * Builds UserProfileV2MySubscriptionTabPresenter instances from four subscription use case
 * providers: history, cancel, renew and current subscription lookup. The constructor and create()
 * only store the providers. Each get() resolves all four and returns a new presenter.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No scope is applied here, so each get() call produces a distinct presenter; whether the four use
 * cases are shared depends on their own bindings.
 */
public final class UserProfileV2MySubscriptionTabPresenter_Factory implements Factory<UserProfileV2MySubscriptionTabPresenter> {
  private final Provider<UserSubscriptionHistoryUseCase> userSubscriptionHistoryUseCaseProvider;

  private final Provider<CancelUserSubscriptionUseCase> cancelUserSubscriptionUseCaseProvider;

  private final Provider<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseProvider;

  private final Provider<GetSubscriptionUseCase> getSubscriptionUseCaseProvider;

  public UserProfileV2MySubscriptionTabPresenter_Factory(
      Provider<UserSubscriptionHistoryUseCase> userSubscriptionHistoryUseCaseProvider,
      Provider<CancelUserSubscriptionUseCase> cancelUserSubscriptionUseCaseProvider,
      Provider<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionUseCaseProvider) {
    this.userSubscriptionHistoryUseCaseProvider = userSubscriptionHistoryUseCaseProvider;
    this.cancelUserSubscriptionUseCaseProvider = cancelUserSubscriptionUseCaseProvider;
    this.renewUserSubscriptionUseCaseProvider = renewUserSubscriptionUseCaseProvider;
    this.getSubscriptionUseCaseProvider = getSubscriptionUseCaseProvider;
  }

  /**
   * Static entry point a component uses; it passes the four providers to the constructor in the
   * same order.
   */
  public static Factory<UserProfileV2MySubscriptionTabPresenter> create(
      Provider<UserSubscriptionHistoryUseCase> userSubscriptionHistoryUseCaseProvider,
      Provider<CancelUserSubscriptionUseCase> cancelUserSubscriptionUseCaseProvider,
      Provider<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseProvider,
      Provider<GetSubscriptionUseCase> getSubscriptionUseCaseProvider) {
    return new UserProfileV2MySubscriptionTabPresenter_Factory(userSubscriptionHistoryUseCaseProvider, cancelUserSubscriptionUseCaseProvider, renewUserSubscriptionUseCaseProvider, getSubscriptionUseCaseProvider);
  }

  @Override
  public UserProfileV2MySubscriptionTabPresenter get() {
    // The providers are called in the order history, cancel, renew, get subscription, matching the
    // presenter constructor; if one throws, no presenter is returned.
    return new UserProfileV2MySubscriptionTabPresenter(userSubscriptionHistoryUseCaseProvider.get(), cancelUserSubscriptionUseCaseProvider.get(), renewUserSubscriptionUseCaseProvider.get(), getSubscriptionUseCaseProvider.get());
  }
}
