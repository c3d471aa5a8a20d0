/*
 * Supplies GetChannelStreamCardList through the module's provideGetChannelStreamListUseCase, fed
 * with a channel repository, a thread executor and a post-execution thread. Each get reads all
 * three providers again and builds a fresh result, because this class holds no cached instance.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelStreamListUseCaseFactory
    implements Factory<GetChannelStreamCardList> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Saves the module and providers unchanged; no provider is called during construction.
   */
  public ChannelModule_ProvideGetChannelStreamListUseCaseFactory(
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
   * Reads the providers in argument order and hands the values to the module. A null return throws
   * NullPointerException with the message below, so a caller never sees null from this factory.
   */
  @Override
  public GetChannelStreamCardList get() {
    return Preconditions.checkNotNull(
        module.provideGetChannelStreamListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor; it adds no validation, so a null module or provider fails
   * only when get runs.
   */
  public static Factory<GetChannelStreamCardList> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelStreamListUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
