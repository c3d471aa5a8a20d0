package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.IrisMediaPlayerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls VideoPlayerModule.provideIrisMediaPlayerServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory implements Factory<IrisMediaPlayerService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(VideoPlayerModule module) {
    this.module = module;
  }

  @Override
  public IrisMediaPlayerService get() {
    return Preconditions.checkNotNull(
        module.provideIrisMediaPlayerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IrisMediaPlayerService> create(VideoPlayerModule module) {
    return new VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(module);
  }
}
