/*
 * Injects the team activity fragment's presenter and event bus. injectMembers sets both fields in
 * one pass, while the two static methods each set a single field from a provider passed in at the
 * call.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills TeamActivityFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class TeamActivityFragment_MembersInjector implements MembersInjector<TeamActivityFragment> {
  private final Provider<TeamActivityPresenter> teamActivityPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public TeamActivityFragment_MembersInjector(
      Provider<TeamActivityPresenter> teamActivityPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.teamActivityPresenterProvider = teamActivityPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TeamActivityFragment> create(
      Provider<TeamActivityPresenter> teamActivityPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new TeamActivityFragment_MembersInjector(teamActivityPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TeamActivityFragment instance) {
    // A null fragment fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the bus. Both fields are assigned directly, so they cannot be
    // private on the fragment.
    instance.mTeamActivityPresenter = teamActivityPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these take the provider as an argument and need no injector instance.
   */
  public static void injectTeamActivityPresenter(TeamActivityFragment instance, Provider<TeamActivityPresenter> teamActivityPresenterProvider) {
    instance.mTeamActivityPresenter = teamActivityPresenterProvider.get();
  }

  public static void injectEventBus(TeamActivityFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
