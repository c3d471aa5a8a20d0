/*
 * Sets LiveStreamViewerFragment's four injected fields from Dagger providers. After rejecting a
 * null fragment, injectMembers() fills all four in this order: event bus, media player service,
 * streaming player presenter, follow presenter. The constructor and create() take the providers in
 * that same order. Each static inject method fills one field from the provider it is given.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.service.IrisMediaPlayerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills LiveStreamViewerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LiveStreamViewerFragment_MembersInjector implements MembersInjector<LiveStreamViewerFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider;

  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * Stores the providers only, and nothing is fetched until injection.
   */
  public LiveStreamViewerFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.irisMediaPlayerServiceProvider = irisMediaPlayerServiceProvider;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  /**
   * Equivalent to the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<LiveStreamViewerFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamViewerFragment_MembersInjector(
        eventBusProvider,
        irisMediaPlayerServiceProvider,
        liveStreamingPlayerPresenterProvider,
        followUnfollowUserPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamViewerFragment instance) {
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() happens here at injection time. The fields are written directly, so they must
    // stay non-private in the fragment.
    instance.mEventBus = eventBusProvider.get();
    instance.mIrisMediaPlayerService = irisMediaPlayerServiceProvider.get();
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * Sets mEventBus only and does no null check, so a null instance fails on the write.
   */
  public static void injectEventBus(LiveStreamViewerFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets mIrisMediaPlayerService only, from one get() on the given provider.
   */
  public static void injectIrisMediaPlayerService(LiveStreamViewerFragment instance, Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider) {
    instance.mIrisMediaPlayerService = irisMediaPlayerServiceProvider.get();
  }

  /**
   * Sets mLiveStreamingPlayerPresenter only, and the other fields keep their values.
   */
  public static void injectLiveStreamingPlayerPresenter(LiveStreamViewerFragment instance, Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
  }

  /**
   * Sets mFollowUnfollowUserPresenter only, calling the provider once.
   */
  public static void injectFollowUnfollowUserPresenter(LiveStreamViewerFragment instance, Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }
}
