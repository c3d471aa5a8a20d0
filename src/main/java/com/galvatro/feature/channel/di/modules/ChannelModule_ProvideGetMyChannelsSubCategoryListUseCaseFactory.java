/*
 * Builds a GetMyChannelsSubCategoryListUseCase by delegating to
 * ChannelModule.provideGetMyChannelsSubCategoryListUseCase. The channel repository and both
 * executors are fetched from their providers at request time. Beyond its four final references the
 * factory keeps no state, so one instance can serve repeated get() calls.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ChannelModule.provideGetMyChannelsSubCategoryListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelModule_ProvideGetMyChannelsSubCategoryListUseCaseFactory implements Factory<GetMyChannelsSubCategoryListUseCase> {
  /**
   * Module whose provide method does the actual construction. It must be non-null, because get()
   * calls it directly.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetMyChannelsSubCategoryListUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetMyChannelsSubCategoryListUseCase get() {
    // Order of work per call: repository, then thread executor, then post-execution thread, then
    // the module method. If any provider throws, the module is not reached. A null module result
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetMyChannelsSubCategoryListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; no provider is invoked until get().
   */
  public static Factory<GetMyChannelsSubCategoryListUseCase> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetMyChannelsSubCategoryListUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
