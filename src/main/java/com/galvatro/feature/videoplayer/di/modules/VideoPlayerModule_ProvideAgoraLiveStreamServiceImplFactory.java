package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.AgoraLiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls VideoPlayerModule.provideAgoraLiveStreamServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory implements Factory<AgoraLiveStreamService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public AgoraLiveStreamService get() {
    return Preconditions.checkNotNull(
        module.provideAgoraLiveStreamServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraLiveStreamService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory(module);
  }
}
