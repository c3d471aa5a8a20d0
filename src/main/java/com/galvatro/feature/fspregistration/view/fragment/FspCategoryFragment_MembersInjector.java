/*
 * Sets the event bus and presenter fields of an FspCategoryFragment for Dagger. injectMembers
 * fills both in one call, event bus first. The static inject methods each set a single field from
 * a provider passed in. The fields are assigned directly from this class, so they cannot be
 * private.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills FspCategoryFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FspCategoryFragment_MembersInjector implements MembersInjector<FspCategoryFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider;

  public FspCategoryFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.fspSelfDeclarationPresenterProvider = fspSelfDeclarationPresenterProvider;
  }

  public static MembersInjector<FspCategoryFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    return new FspCategoryFragment_MembersInjector(
        eventBusProvider,
        fspSelfDeclarationPresenterProvider);
  }

  @Override
  public void injectMembers(FspCategoryFragment instance) {
    // A null fragment fails fast with a named message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mPresenter = fspSelfDeclarationPresenterProvider.get();
  }

  /**
   * These static setters do no null check of their own, so a null instance ends in a
   * NullPointerException at the assignment.
   */
  public static void injectEventBus(FspCategoryFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(FspCategoryFragment instance, Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider) {
    instance.mPresenter = fspSelfDeclarationPresenterProvider.get();
  }
}
