/*
 * Sets LiveStreamViewerFragment's six injected fields by direct assignment, which is why those
 * fields cannot be private in the fragment. injectMembers first rejects a null fragment and then
 * sets all six in one pass. Each static inject method sets a single field from its own provider.
 * Calling either kind again replaces the field with a fresh get() result.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills LiveStreamViewerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LiveStreamViewerFragment_MembersInjector implements MembersInjector<LiveStreamViewerFragment> {
  /**
   * The providers are stored untouched, and none is queried until injection.
   */
  private final Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private final Provider<AgoraPresenter> agoraPresenterProvider;

  private final Provider<AgoraRTMService> agoraRTMServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  private final Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  public LiveStreamViewerFragment_MembersInjector(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    this.agoraLiveStreamServiceProvider = agoraLiveStreamServiceProvider;
    this.agoraPresenterProvider = agoraPresenterProvider;
    this.agoraRTMServiceProvider = agoraRTMServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
    this.liveStreamingPlayerPresenterProvider = liveStreamingPlayerPresenterProvider;
  }

  /**
   * The static counterpart of the constructor, with the same parameter order. It returns the
   * MembersInjector interface type.
   */
  public static MembersInjector<LiveStreamViewerFragment> create(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    return new LiveStreamViewerFragment_MembersInjector(
        agoraLiveStreamServiceProvider,
        agoraPresenterProvider,
        agoraRTMServiceProvider,
        eventBusProvider,
        followUnfollowUserPresenterProvider,
        liveStreamingPlayerPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamViewerFragment instance) {
    // The explicit check turns a null fragment into an exception with a clear message before any
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order. If a provider throws, the fields before it are
    // already set and the ones after it keep their old values.
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
    instance.mAgoraPresenter = agoraPresenterProvider.get();
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null. A null fragment
   * fails with a plain NullPointerException at the assignment, and only after the provider's get()
   * has already run.
   */
  public static void injectAgoraLiveStreamService(LiveStreamViewerFragment instance, Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider) {
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
  }

  public static void injectAgoraPresenter(LiveStreamViewerFragment instance, Provider<AgoraPresenter> agoraPresenterProvider) {
    instance.mAgoraPresenter = agoraPresenterProvider.get();
  }

  public static void injectAgoraRTMService(LiveStreamViewerFragment instance, Provider<AgoraRTMService> agoraRTMServiceProvider) {
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
  }

  public static void injectEventBus(LiveStreamViewerFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectFollowUnfollowUserPresenter(LiveStreamViewerFragment instance, Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * Each setter reads its provider once per call, so calling it a second time replaces the
   * presenter the fragment already holds whenever the provider returns a new object.
   */
  public static void injectLiveStreamingPlayerPresenter(LiveStreamViewerFragment instance, Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider) {
    instance.mLiveStreamingPlayerPresenter = liveStreamingPlayerPresenterProvider.get();
  }
}
