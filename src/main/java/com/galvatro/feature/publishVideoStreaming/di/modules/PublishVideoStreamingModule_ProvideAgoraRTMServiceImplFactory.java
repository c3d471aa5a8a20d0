package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.AgoraRTMService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls PublishVideoStreamingModule.provideAgoraRTMServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory implements Factory<AgoraRTMService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory(
      PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public AgoraRTMService get() {
    return Preconditions.checkNotNull(
        module.provideAgoraRTMServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraRTMService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory(module);
  }
}
