package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.AgoraRTMService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls VideoPlayerModule.provideAgoraRTMServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VideoPlayerModule_ProvideAgoraRTMServiceImplFactory implements Factory<AgoraRTMService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideAgoraRTMServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public AgoraRTMService get() {
    return Preconditions.checkNotNull(
        module.provideAgoraRTMServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraRTMService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideAgoraRTMServiceImplFactory(module);
  }
}
