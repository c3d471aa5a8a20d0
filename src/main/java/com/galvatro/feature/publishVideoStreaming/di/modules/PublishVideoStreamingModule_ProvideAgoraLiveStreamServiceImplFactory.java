package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.AgoraLiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls PublishVideoStreamingModule.provideAgoraLiveStreamServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory implements Factory<AgoraLiveStreamService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory(
      PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public AgoraLiveStreamService get() {
    return Preconditions.checkNotNull(
        module.provideAgoraLiveStreamServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraLiveStreamService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory(module);
  }
}
