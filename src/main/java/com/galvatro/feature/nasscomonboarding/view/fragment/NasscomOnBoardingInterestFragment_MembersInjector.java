/*
 * Supplies a fragment with its presenter and event bus. create builds the injector from two
 * providers, and injectMembers pulls one value from each and writes it into the fragment's fields.
 * The two static helpers each set one field from a given provider.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills NasscomOnBoardingInterestFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NasscomOnBoardingInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingInterestFragment> {
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public NasscomOnBoardingInterestFragment_MembersInjector(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NasscomOnBoardingInterestFragment> create(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new NasscomOnBoardingInterestFragment_MembersInjector(
        onBoardingPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(NasscomOnBoardingInterestFragment instance) {
    // Null is rejected before any provider is asked, so a null fragment triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the bus, so a presenter provider that throws leaves
    // mEventBus unset.
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on instance.
   */
  public static void injectOnBoardingPresenter(NasscomOnBoardingInterestFragment instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }

  public static void injectEventBus(NasscomOnBoardingInterestFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
