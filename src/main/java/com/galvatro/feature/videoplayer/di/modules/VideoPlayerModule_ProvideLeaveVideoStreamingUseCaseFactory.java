/*
 * Produces a LeaveVideoStreaming use case by handing a streaming repository, a thread executor and
 * a post-execution thread to VideoPlayerModule.provideLeaveVideoStreamingUseCase. The constructor
 * or create() fixes the module and providers. Each get() queries all three providers afresh and
 * calls the module once more.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls VideoPlayerModule.provideLeaveVideoStreamingUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory implements Factory<LeaveVideoStreaming> {
  private final VideoPlayerModule module;

  /**
   * Not read until get(), so each request for the use case resolves these dependencies again.
   */
  private final Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(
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
  public LeaveVideoStreaming get() {
    // Providers are read in parameter order: repository, executor, post-execution thread. A null
    // from the module becomes a NullPointerException with the message below rather than an
    // injected null.
    return Preconditions.checkNotNull(
        module.provideLeaveVideoStreamingUseCase(videoStreamingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor without checking its arguments, so a null provider shows up only on
   * the first get().
   */
  public static Factory<LeaveVideoStreaming> create(
      VideoPlayerModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(
        module,
        videoStreamingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
