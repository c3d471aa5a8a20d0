package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.IrisVideoCaptureService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls PublishVideoStreamingModule.provideIrisVideoCaptureServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory implements Factory<IrisVideoCaptureService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(
      PublishVideoStreamingModule module) {
    this.module = module;
  }

  @Override
  public IrisVideoCaptureService get() {
    return Preconditions.checkNotNull(
        module.provideIrisVideoCaptureServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IrisVideoCaptureService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(module);
  }
}
