/*
 * Builds a JoinVideoStreaming use case from a streaming repository, a thread executor and a
 * post-execution thread via VideoPlayerModule.provideJoinVideoStreamingUseCase. The module and the
 * three providers are fixed when the factory is made. Every get() reads each provider again and
 * asks the module for a new result.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls VideoPlayerModule.provideJoinVideoStreamingUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory implements Factory<JoinVideoStreaming> {
  private final VideoPlayerModule module;

  /**
   * Held unread until get(), so these dependencies are resolved each time a use case is requested.
   */
  private final Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.videoStreamingRepositoryProvider = videoStreamingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public JoinVideoStreaming get() {
    // Arguments are fetched repository first, then executor, then post-execution thread. A null
    // result throws NullPointerException carrying the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideJoinVideoStreamingUseCase(videoStreamingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; arguments are not checked, so a null provider surfaces only
   * when get() runs.
   */
  public static Factory<JoinVideoStreaming> create(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(
        module,
        videoStreamingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
