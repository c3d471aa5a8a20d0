/*
 * Supplies GetChannelInfoUseCase by calling the module's provideGetChannelInfoUseCase with values
 * from three providers: channel repository, thread executor and post-execution thread. The
 * providers are resolved on every get and the result is not stored, so two gets can return two
 * separate use cases.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelInfoUseCaseFactory
    implements Factory<GetChannelInfoUseCase> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only assigns the four references; providers are untouched until get.
   */
  public ChannelModule_ProvideGetChannelInfoUseCaseFactory(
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
   * Pulls repository, executor and post-execution thread in that sequence and forwards them; a
   * null result becomes a NullPointerException with the message below.
   */
  @Override
  public GetChannelInfoUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetChannelInfoUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry equivalent to the constructor; it performs no checks on its arguments, so a null
   * module or provider surfaces only when get runs.
   */
  public static Factory<GetChannelInfoUseCase> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelInfoUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
