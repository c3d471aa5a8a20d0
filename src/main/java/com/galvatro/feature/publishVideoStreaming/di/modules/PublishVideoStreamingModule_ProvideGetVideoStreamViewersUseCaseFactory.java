/*
 * Builds a GetVideoStreamViewers use case through the module, feeding it a
 * VideoStreamingRepository from the streaming domain rather than the publish-stream repository
 * used by its sibling factories, plus a thread executor and a post-execution thread. Dependencies
 * stay behind providers until get(), which resolves each one once per call and refuses a null
 * result from the module.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PublishVideoStreamingModule.provideGetVideoStreamViewersUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory implements Factory<GetVideoStreamViewers> {
  /**
   * Module whose provideGetVideoStreamViewersUseCase method receives the three resolved values.
   */
  private final PublishVideoStreamingModule module;

  /**
   * The one dependency that differs from the neighbouring factories: a streaming repository, not
   * PublishVideoStreamRepository.
   */
  private final Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the four references as given; a null is detected only when get() uses it.
   */
  public PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(
      PublishVideoStreamingModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.videoStreamingRepositoryProvider = videoStreamingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetVideoStreamViewers get() {
    // Providers are read left to right; if the module yields null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetVideoStreamViewersUseCase(videoStreamingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut producing the same factory as the constructor, exposed as Factory.
   */
  public static Factory<GetVideoStreamViewers> create(
      PublishVideoStreamingModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(
        module,
        videoStreamingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
