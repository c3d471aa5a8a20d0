/*
 * Supplies UnFollowChannel objects to a Dagger graph by delegating to
 * ChannelModule.provideUnFollowChannelUseCase. The constructor just stores the module and three
 * providers. Each get() resolves the repository, executor and post-execution thread and passes
 * them to the module method.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideUnFollowChannelUseCaseFactory implements Factory<UnFollowChannel> {
  /**
   * get() calls provideUnFollowChannelUseCase on this instance every time.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideUnFollowChannelUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository provider is asked first. The module
   * runs on every call and nothing is cached. A null from the module triggers NullPointerException
   * with the message below.
   */
  @Override
  public UnFollowChannel get() {
    return Preconditions.checkNotNull(module.provideUnFollowChannelUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. Null providers are not rejected here and only fail when
   * get() uses them.
   */
  public static Factory<UnFollowChannel> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideUnFollowChannelUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
