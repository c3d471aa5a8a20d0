/*
 * Lets a component obtain UnFollowChannel through the Provider interface. The module and three
 * upstream providers are kept from construction. Each get() draws a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread and hands them to provideUnFollowChannelUseCase. The
 * module method must not return null, or get() throws a NullPointerException with the message
 * shown.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PodCastExplorerModule.provideUnFollowChannelUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory implements Factory<UnFollowChannel> {
  private final PodCastExplorerModule module;

  /**
   * Each of these is asked once per get(). Their scopes, not this class, decide whether the values
   * are shared or fresh.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnFollowChannel get() {
    // Java evaluates these arguments left to right: repository, then executor, then thread. A
    // failure in an earlier provider means the later ones and the module are not called.
    return Preconditions.checkNotNull(
        module.provideUnFollowChannelUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnFollowChannel> create(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
