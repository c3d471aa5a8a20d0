/*
 * Fills a LeaderBoardFragment's presenter and event bus fields from two providers. injectMembers
 * sets both fields in one call and rejects a null fragment. The two static helpers each set a
 * single field and take the provider as an argument instead of using the stored ones.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills LeaderBoardFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LeaderBoardFragment_MembersInjector implements MembersInjector<LeaderBoardFragment> {
  private final Provider<LeaderBoardPresenter> leaderBoardPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public LeaderBoardFragment_MembersInjector(
      Provider<LeaderBoardPresenter> leaderBoardPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.leaderBoardPresenterProvider = leaderBoardPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LeaderBoardFragment> create(
      Provider<LeaderBoardPresenter> leaderBoardPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new LeaderBoardFragment_MembersInjector(leaderBoardPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LeaderBoardFragment instance) {
    // Fails at once with a clear message instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so a fragment injected twice gets a new presenter unless
    // the provider is scoped.
    instance.mLeaderBoardPresenter = leaderBoardPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * There is no null check here, unlike injectMembers, so a null instance fails on the field
   * write.
   */
  public static void injectLeaderBoardPresenter(LeaderBoardFragment instance, Provider<LeaderBoardPresenter> leaderBoardPresenterProvider) {
    instance.mLeaderBoardPresenter = leaderBoardPresenterProvider.get();
  }

  public static void injectEventBus(LeaderBoardFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
