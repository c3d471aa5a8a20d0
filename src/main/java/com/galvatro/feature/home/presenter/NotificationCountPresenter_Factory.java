/*
 * Supplies NotificationCountPresenter objects by resolving a ResetUnseenNotificationCountUseCase
 * and a GetNotificationList at each get(). The two providers are kept as given and only queried
 * when a presenter is requested.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationCountPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class NotificationCountPresenter_Factory implements Factory<NotificationCountPresenter> {
  /**
   * Queried once per get(), so whether presenters share this use case depends on how this provider
   * is scoped.
   */
  private final Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider;

  private final Provider<GetNotificationList> getNotificationListProvider;

  public NotificationCountPresenter_Factory(
      Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider,
      Provider<GetNotificationList> getNotificationListProvider) {
    this.resetUnseenNotificationCountUseCaseProvider = resetUnseenNotificationCountUseCaseProvider;
    this.getNotificationListProvider = getNotificationListProvider;
  }

  @Override
  public NotificationCountPresenter get() {
    // Argument order is fixed by the presenter's constructor: the reset use case first, then the
    // list use case. Swapping the providers would not compile, because their types differ.
    return new NotificationCountPresenter(resetUnseenNotificationCountUseCaseProvider.get(), getNotificationListProvider.get());
  }

  public static Factory<NotificationCountPresenter> create(
      Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider,
      Provider<GetNotificationList> getNotificationListProvider) {
    return new NotificationCountPresenter_Factory(
        resetUnseenNotificationCountUseCaseProvider,
        getNotificationListProvider);
  }
}
