/*
 * Holds one provider per injected member and writes their values into a fragment's fields.
 * create() wraps the constructor, injectMembers() sets both fields in one pass, and the two static
 * helpers each set a single field from a provider the caller passes in.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills FspDeclarationFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FspDeclarationFragment_MembersInjector implements MembersInjector<FspDeclarationFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider;

  public FspDeclarationFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.fspSelfDeclarationPresenterProvider = fspSelfDeclarationPresenterProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor, so callers can
   * get the injector through the MembersInjector interface type.
   */
  public static MembersInjector<FspDeclarationFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    return new FspDeclarationFragment_MembersInjector(
        eventBusProvider,
        fspSelfDeclarationPresenterProvider);
  }

  @Override
  public void injectMembers(FspDeclarationFragment instance) {
    // A null instance fails at once with an explicit message, before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is assigned before the presenter, so a provider that throws leaves every later
    // field unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mPresenter = fspSelfDeclarationPresenterProvider.get();
  }

  /**
   * Unlike injectMembers(), this helper has no null check. A null instance raises a plain
   * NullPointerException at the field write, after get() has already run.
   */
  public static void injectEventBus(FspDeclarationFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(FspDeclarationFragment instance, Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    instance.mPresenter = fspSelfDeclarationPresenterProvider.get();
  }
}
