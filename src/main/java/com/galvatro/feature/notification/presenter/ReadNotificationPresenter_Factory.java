/*
 * Produces ReadNotificationPresenter objects from a single ReadNotification provider, resolved on
 * each get.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.ReadNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReadNotificationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ReadNotificationPresenter_Factory implements Factory<ReadNotificationPresenter> {
  private final Provider<ReadNotification> readNotificationProvider;

  public ReadNotificationPresenter_Factory(Provider<ReadNotification> readNotificationProvider) {
    this.readNotificationProvider = readNotificationProvider;
  }

  @Override
  public ReadNotificationPresenter get() {
    // No null check is made; whatever the provider returns, including null, goes straight into the
    // presenter constructor.
    return new ReadNotificationPresenter(readNotificationProvider.get());
  }

  public static Factory<ReadNotificationPresenter> create(
      Provider<ReadNotification> readNotificationProvider) {
    return new ReadNotificationPresenter_Factory(readNotificationProvider);
  }
}
