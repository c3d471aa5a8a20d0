/*
 * Injects an organization presenter and an event bus into an OrganizationSwitcherV2Fragment. The
 * injector is built once, through create() or the constructor, with the two providers.
 * injectMembers is then called on each fragment instance: it pulls one value from each provider
 * and writes it to the fragment's fields. The static inject methods do the same assignment for a
 * single field, taking the provider as an argument instead of using the stored one.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.organization.presenter.OrganizationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills OrganizationSwitcherV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OrganizationSwitcherV2Fragment_MembersInjector implements MembersInjector<OrganizationSwitcherV2Fragment> {
  private final Provider<OrganizationPresenter> organizationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public OrganizationSwitcherV2Fragment_MembersInjector(
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.organizationPresenterProvider = organizationPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OrganizationSwitcherV2Fragment> create(
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OrganizationSwitcherV2Fragment_MembersInjector(
        organizationPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(OrganizationSwitcherV2Fragment instance) {
    // A null instance fails here, before either provider is asked for a value, so a bad call
    // causes no provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the event bus. If the presenter provider throws, mEventBus
    // keeps whatever value it had.
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * There is no null check here. Java evaluates the provider's get() before the null target raises
   * NullPointerException, so the provider still runs for a null instance.
   */
  public static void injectOrganizationPresenter(OrganizationSwitcherV2Fragment instance, Provider<OrganizationPresenter> organizationPresenterProvider) {
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
  }

  public static void injectEventBus(OrganizationSwitcherV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
