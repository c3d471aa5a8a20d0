/*
 * Assigns MediaBottomSheetFragment's card use case and event bus fields. injectMembers sets both
 * at once, and the two static methods each set one field.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills MediaBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MediaBottomSheetFragment_MembersInjector implements MembersInjector<MediaBottomSheetFragment> {
  private final Provider<GetCard> getCardProvider;

  private final Provider<EventBus> eventBusProvider;

  public MediaBottomSheetFragment_MembersInjector(
      Provider<GetCard> getCardProvider,
      Provider<EventBus> eventBusProvider) {
    this.getCardProvider = getCardProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MediaBottomSheetFragment> create(
      Provider<GetCard> getCardProvider,
      Provider<EventBus> eventBusProvider) {
    return new MediaBottomSheetFragment_MembersInjector(getCardProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MediaBottomSheetFragment instance) {
    // A null target is rejected before any provider is queried, so the call has no effect on the
    // providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The use case is assigned before the event bus. If the first provider throws, neither field
    // is set.
    instance.mGetCardUseCase = getCardProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do not test the instance first. With a null instance the
   * provider is still queried, and the assignment then throws NullPointerException.
   */
  public static void injectGetCardUseCase(MediaBottomSheetFragment instance, Provider<GetCard> getCardProvider) {
    instance.mGetCardUseCase = getCardProvider.get();
  }

  public static void injectEventBus(MediaBottomSheetFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
