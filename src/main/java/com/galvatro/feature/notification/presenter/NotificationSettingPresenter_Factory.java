/*
 * Produces NotificationSettingPresenter objects wired with a ReadNotification taken from one
 * provider.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.notification.interactor.ReadNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationSettingPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class NotificationSettingPresenter_Factory implements Factory<NotificationSettingPresenter> {
  private final Provider<ReadNotification> readNotificationProvider;

  public NotificationSettingPresenter_Factory(Provider<ReadNotification> readNotificationProvider) {
    this.readNotificationProvider = readNotificationProvider;
  }

  @Override
  public NotificationSettingPresenter get() {
    // The provider is resolved inside get, so a scoped ReadNotification is shared across
    // presenters while an unscoped one is rebuilt for each.
    return new NotificationSettingPresenter(readNotificationProvider.get());
  }

  public static Factory<NotificationSettingPresenter> create(
      Provider<ReadNotification> readNotificationProvider) {
    return new NotificationSettingPresenter_Factory(readNotificationProvider);
  }
}
