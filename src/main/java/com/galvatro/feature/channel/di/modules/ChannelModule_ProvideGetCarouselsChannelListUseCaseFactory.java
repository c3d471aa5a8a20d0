/*
 * Supplies GetCarouselsChannelList by calling the module's provideGetCarouselsChannelListUseCase
 * with a channel repository, a thread executor and a post-execution thread read from their
 * providers on each get. The factory keeps no result between calls; whether callers share one
 * instance depends on how the factory is wrapped where it is used.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory
    implements Factory<GetCarouselsChannelList> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds the module and providers as given; they are read only when get runs.
   */
  public ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(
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
   * Resolves the three providers freshly on every call, in parameter order, and forwards them to
   * the module. A null return throws NullPointerException carrying the message below, so callers
   * never receive null.
   */
  @Override
  public GetCarouselsChannelList get() {
    return Preconditions.checkNotNull(
        module.provideGetCarouselsChannelListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut; arguments must be in the module, repository, executor,
   * post-execution order shown.
   */
  public static Factory<GetCarouselsChannelList> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
