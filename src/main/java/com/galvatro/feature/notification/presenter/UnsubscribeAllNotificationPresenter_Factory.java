/*
 * Produces UnsubscribeAllNotificationPresenter objects, each built with an
 * UnsubscribeAllNotificationUseCase from one provider.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UnsubscribeAllNotificationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class UnsubscribeAllNotificationPresenter_Factory implements Factory<UnsubscribeAllNotificationPresenter> {
  private final Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider;

  public UnsubscribeAllNotificationPresenter_Factory(
      Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider) {
    // Only the provider is kept, so the use case is looked up later, once per get.
    this.unsubscribeAllNotificationUseCaseProvider = unsubscribeAllNotificationUseCaseProvider;
  }

  @Override
  public UnsubscribeAllNotificationPresenter get() {
    // A scoped provider gives every presenter the same use case; an unscoped one gives each
    // presenter its own.
    return new UnsubscribeAllNotificationPresenter(unsubscribeAllNotificationUseCaseProvider.get());
  }

  public static Factory<UnsubscribeAllNotificationPresenter> create(
      Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider) {
    return new UnsubscribeAllNotificationPresenter_Factory(unsubscribeAllNotificationUseCaseProvider);
  }
}
