/*
 * Supplies FollowChannel by passing the module's provideFollowChannelUseCase a channel repository,
 * a thread executor and a post-execution thread, each taken from its provider at the moment get
 * runs. Nothing is cached here, so each get may yield a new FollowChannel unless the caller wraps
 * this factory in a memoizing provider.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideFollowChannelUseCaseFactory
    implements Factory<FollowChannel> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and three providers as passed without reading them, so building this factory
   * triggers no dependency lookups.
   */
  public ChannelModule_ProvideFollowChannelUseCaseFactory(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are read in argument order: repository, executor, then post-execution thread. A null
   * from the module throws NullPointerException with the message below rather than being returned.
   */
  @Override
  public FollowChannel get() {
    return Preconditions.checkNotNull(
        module.provideFollowChannelUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<FollowChannel> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideFollowChannelUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
