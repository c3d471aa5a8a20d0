/*
 * Injects two presenters into a LiveStreamEndOverviewFragment: one for the live-streaming player
 * and one for follow and unfollow actions. create() or the constructor stores the two providers
 * without calling them. injectMembers then asks each provider for a value and writes it straight
 * into the fragment, player presenter first. The static per-field methods perform one such
 * assignment from a provider the caller passes in, independent of any injector instance.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LiveStreamEndOverviewFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LiveStreamEndOverviewFragment_MembersInjector implements MembersInjector<LiveStreamEndOverviewFragment> {
  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  public LiveStreamEndOverviewFragment_MembersInjector(
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  public static MembersInjector<LiveStreamEndOverviewFragment> create(
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamEndOverviewFragment_MembersInjector(
        liveStreamingPlayerPresenterProvider,
        followUnfollowUserPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamEndOverviewFragment instance) {
    // Null input throws before either provider is asked, so both fields stay unset and no
    // presenter is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the player presenter's provider throws, the assignment below never runs, and
    // mFollowUnfollowUserPresenter keeps its previous value.
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance. With a null instance the provider's get()
   * still runs, and the NullPointerException comes after the presenter has been obtained.
   */
  public static void injectLiveStreamingPlayerPresenter(LiveStreamEndOverviewFragment instance, Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
  }

  public static void injectFollowUnfollowUserPresenter(LiveStreamEndOverviewFragment instance, Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }
}
