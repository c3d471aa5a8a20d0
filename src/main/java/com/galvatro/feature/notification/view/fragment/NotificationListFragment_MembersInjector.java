/*
 * Assigns NotificationListFragment's event bus and its two presenters from providers held since
 * construction. injectMembers sets all three fields in a fixed order, while each static inject
 * method sets one field from a provider passed in. The fields are assigned directly, so they must
 * not be private.
 */
package com.galvatro.feature.notification.view.fragment;

import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills NotificationListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<NotificationListPresenter> notificationListPresenterProvider;

  private final Provider<ReadNotificationPresenter> readNotificationPresenterProvider;

  public NotificationListFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<NotificationListPresenter> notificationListPresenterProvider,
      Provider<ReadNotificationPresenter> readNotificationPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.notificationListPresenterProvider = notificationListPresenterProvider;
    this.readNotificationPresenterProvider = readNotificationPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor, with the result typed as MembersInjector.
   */
  public static MembersInjector<NotificationListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<NotificationListPresenter> notificationListPresenterProvider,
      Provider<ReadNotificationPresenter> readNotificationPresenterProvider) {
    return new NotificationListFragment_MembersInjector(
        eventBusProvider,
        notificationListPresenterProvider,
        readNotificationPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in this order: event bus, list presenter, read presenter. If one
    // get() throws, the fields after it stay unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mNotificationListPresenter = notificationListPresenterProvider.get();
    instance.mReadNotificationPresenter = readNotificationPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods do no null check. A null instance throws
   * NullPointerException, but only after the provider has already been called.
   */
  public static void injectEventBus(NotificationListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectNotificationListPresenter(NotificationListFragment instance, Provider<NotificationListPresenter> notificationListPresenterProvider) {
    instance.mNotificationListPresenter = notificationListPresenterProvider.get();
  }

  public static void injectReadNotificationPresenter(NotificationListFragment instance, Provider<ReadNotificationPresenter> readNotificationPresenterProvider) {
    instance.mReadNotificationPresenter = readNotificationPresenterProvider.get();
  }
}
