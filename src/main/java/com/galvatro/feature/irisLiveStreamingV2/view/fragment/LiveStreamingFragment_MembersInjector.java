/*
 * Injects six presenters, a video capture service and an event bus into a LiveStreamingFragment.
 * The injector keeps one provider per field, passed to the constructor or to create().
 * injectMembers asks every provider once, in declaration order, and writes each result straight
 * into the matching field. The static per-field methods perform a single such assignment for
 * callers that set fields one at a time. Nothing is cached here, so whether two fragments share a
 * presenter depends only on each provider.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.service.IrisVideoCaptureService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills LiveStreamingFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LiveStreamingFragment_MembersInjector implements MembersInjector<LiveStreamingFragment> {
  private final Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

  private final Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

  private final Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  private final Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

  private final Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

  private final Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no presenter or
   * service.
   */
  public LiveStreamingFragment_MembersInjector(
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    this.startVideoStreamPresenterProvider = startVideoStreamPresenterProvider;
    this.pingVideoStreamServerPresenterProvider = pingVideoStreamServerPresenterProvider;
    this.irisVideoCaptureServiceProvider = irisVideoCaptureServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
    this.stopVideoStreamingPresenterProvider = stopVideoStreamingPresenterProvider;
    this.videoStreamViewersPresenterProvider = videoStreamViewersPresenterProvider;
    this.followUnfollowUserPresenterProvider = followUnfollowUserPresenterProvider;
  }

  /**
   * Each of the eight positions has a distinct provider type, so passing the providers in the
   * wrong order does not compile.
   */
  public static MembersInjector<LiveStreamingFragment> create(
      Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider,
      Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider,
      Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider,
      Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider,
      Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider,
      Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    return new LiveStreamingFragment_MembersInjector(
        startVideoStreamPresenterProvider,
        pingVideoStreamServerPresenterProvider,
        irisVideoCaptureServiceProvider,
        eventBusProvider,
        createVideoStreamPresenterProvider,
        stopVideoStreamingPresenterProvider,
        videoStreamViewersPresenterProvider,
        followUnfollowUserPresenterProvider);
  }

  @Override
  public void injectMembers(LiveStreamingFragment instance) {
    // Checked before any get() call, so a null fragment leaves every provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order. If a provider throws, the fields before it are
    // already set and the ones after it keep their old values. For example, a failing
    // eventBusProvider leaves the start, ping and capture-service fields assigned and the four
    // fields after eventBus untouched.
    instance.startVideoStreamPresenter = startVideoStreamPresenterProvider.get();
    instance.pingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
    // The capture service comes from a provider like the presenters; this injector does not start,
    // bind or stop it.
    instance.irisVideoCaptureService = irisVideoCaptureServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.createVideoStreamPresenter = createVideoStreamPresenterProvider.get();
    instance.stopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
    instance.videoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
    instance.followUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }

  /**
   * These static helpers skip injectMembers' null check. With a null instance the provider's get()
   * still runs before the NullPointerException is thrown.
   */
  public static void injectStartVideoStreamPresenter(LiveStreamingFragment instance, Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider) {
    instance.startVideoStreamPresenter = startVideoStreamPresenterProvider.get();
  }

  public static void injectPingVideoStreamServerPresenter(LiveStreamingFragment instance, Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider) {
    instance.pingVideoStreamServerPresenter = pingVideoStreamServerPresenterProvider.get();
  }

  public static void injectIrisVideoCaptureService(LiveStreamingFragment instance, Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider) {
    instance.irisVideoCaptureService = irisVideoCaptureServiceProvider.get();
  }

  /**
   * Replaces only eventBus; the other seven fields keep their current values.
   */
  public static void injectEventBus(LiveStreamingFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectCreateVideoStreamPresenter(LiveStreamingFragment instance, Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    instance.createVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }

  public static void injectStopVideoStreamingPresenter(LiveStreamingFragment instance, Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider) {
    instance.stopVideoStreamingPresenter = stopVideoStreamingPresenterProvider.get();
  }

  public static void injectVideoStreamViewersPresenter(LiveStreamingFragment instance, Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider) {
    instance.videoStreamViewersPresenter = videoStreamViewersPresenterProvider.get();
  }

  public static void injectFollowUnfollowUserPresenter(LiveStreamingFragment instance, Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider) {
    instance.followUnfollowUserPresenter = followUnfollowUserPresenterProvider.get();
  }
}
