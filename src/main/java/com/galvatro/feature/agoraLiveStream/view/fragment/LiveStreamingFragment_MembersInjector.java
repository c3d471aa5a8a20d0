/*
 * A Dagger members injector for LiveStreamingFragment. It holds one Provider per injected field,
 * and injectMembers calls get() on each one in turn and writes the result into the matching field
 * of the fragment. create is the factory entry point and only forwards its arguments to the
 * constructor. The static inject methods each set a single field from a provider passed in, for
 * code that fills fields one at a time. Nothing is kept between calls except the providers
 * themselves.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills LiveStreamingFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LiveStreamingFragment_MembersInjector implements MembersInjector<LiveStreamingFragment> {
  /**
   * There is one final provider per injected field, and each is set only in the constructor.
   */
  private final Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private final Provider<AgoraPresenter> agoraPresenterProvider;

  private final Provider<AgoraRTMService> agoraRTMServiceProvider;

  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  private final Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

  private final Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  private final Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

  private final Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers only; no instance is obtained until injectMembers or one of the static
   * methods runs.
   */
  public LiveStreamingFragment_MembersInjector(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.agoraLiveStreamServiceProvider = agoraLiveStreamServiceProvider;
    this.agoraPresenterProvider = agoraPresenterProvider;
    this.agoraRTMServiceProvider = agoraRTMServiceProvider;
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
    this.startVideoStreamPresenterProvider = startVideoStreamPresenterProvider;
    this.stopVideoStreamingPresenterProvider = stopVideoStreamingPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
    this.pingVideoStreamServerPresenterProvider = pingVideoStreamServerPresenterProvider;
    this.videoStreamViewersPresenterProvider = videoStreamViewersPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Returned as the MembersInjector interface; the arguments go to the constructor in the same
   * order, so the parameter order here must match it.
   */
  public static MembersInjector<LiveStreamingFragment> create(
      Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider,
      Provider<AgoraPresenter> agoraPresenterProvider,
      Provider<AgoraRTMService> agoraRTMServiceProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new LiveStreamingFragment_MembersInjector(
        agoraLiveStreamServiceProvider,
        agoraPresenterProvider,
        agoraRTMServiceProvider,
        createVideoStreamPresenterProvider,
        startVideoStreamPresenterProvider,
        stopVideoStreamingPresenterProvider,
        followUnfollowUserPresenterProvider,
        pingVideoStreamServerPresenterProvider,
        videoStreamViewersPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(LiveStreamingFragment instance) {
    // Throws before any provider is asked, so no dependency is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider throws, the fields after it stay unset
    // while those before it keep their values.
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
    instance.mAgoraPresenter = agoraPresenterProvider.get();
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
    instance.mStartVideoStreamPresenter = startVideoStreamPresenterProvider.get();
    instance.mStopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
    instance.mPingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
    instance.mVideoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only this one field, from the provider given in the call rather than a stored one, since
   * the method is static. There is no null check, unlike in injectMembers.
   */
  public static void injectAgoraLiveStreamService(LiveStreamingFragment instance, Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider) {
    instance.mAgoraLiveStreamService = agoraLiveStreamServiceProvider.get();
  }

  /**
   * Like injectAgoraLiveStreamService, each static method from here down writes a single field and
   * leaves the rest of the fragment as it was.
   */
  public static void injectAgoraPresenter(LiveStreamingFragment instance, Provider<AgoraPresenter> agoraPresenterProvider) {
    instance.mAgoraPresenter = agoraPresenterProvider.get();
  }

  public static void injectAgoraRTMService(LiveStreamingFragment instance, Provider<AgoraRTMService> agoraRTMServiceProvider) {
    instance.mAgoraRTMService = agoraRTMServiceProvider.get();
  }

  public static void injectCreateVideoStreamPresenter(LiveStreamingFragment instance, Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }

  public static void injectStartVideoStreamPresenter(LiveStreamingFragment instance, Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider) {
    instance.mStartVideoStreamPresenter = startVideoStreamPresenterProvider.get();
  }

  public static void injectStopVideoStreamingPresenter(LiveStreamingFragment instance, Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider) {
    instance.mStopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
  }

  public static void injectFollowUnfollowUserPresenter(LiveStreamingFragment instance, Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.mFollowUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  public static void injectPingVideoStreamServerPresenter(LiveStreamingFragment instance, Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider) {
    instance.mPingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
  }

  public static void injectVideoStreamViewersPresenter(LiveStreamingFragment instance, Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider) {
    instance.mVideoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
  }

  public static void injectEventBus(LiveStreamingFragment instance, Provider<EventBus> eventBusProvider) {
    // The EventBus also comes from its provider, so whether the fragment shares a bus with other
    // classes depends on how that provider is bound.
    instance.mEventBus = eventBusProvider.get();
  }
}
