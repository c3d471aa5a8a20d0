/*
 * Produces a CreateVideoStream use case by drawing a PublishVideoStreamRepository, a
 * ThreadExecutor and a PostExecutionThread from three providers and passing them to the module's
 * provider method. Construction only records the module and the providers, so nothing is resolved
 * until get() runs. Each get() asks every provider once, in repository, executor,
 * post-execution-thread order, then rejects a null result.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PublishVideoStreamingModule.provideCreateVideoStreamUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory implements Factory<CreateVideoStream> {
  /**
   * Module whose provideCreateVideoStreamUseCase method does the actual building; the same object
   * serves every get() call.
   */
  private final PublishVideoStreamingModule module;

  /**
   * Source of the repository argument; whether each call yields a fresh or shared repository is
   * decided by how this provider is bound.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores its arguments; a null provider is not caught here and would surface as a
   * NullPointerException on the first get().
   */
  public PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateVideoStream get() {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying the
    // message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideCreateVideoStreamUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, but typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<CreateVideoStream> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(
        module,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
