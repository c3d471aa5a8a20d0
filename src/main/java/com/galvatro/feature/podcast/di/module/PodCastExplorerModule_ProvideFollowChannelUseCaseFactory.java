/*
 * Lets a component obtain FollowChannel through the Provider interface. The constructor or
 * create() stores the module and three upstream providers. Each get() draws a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread from those providers and passes them to the module's
 * provide method. A null result becomes a NullPointerException at get(), not later at the
 * consumer.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PodCastExplorerModule.provideFollowChannelUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PodCastExplorerModule_ProvideFollowChannelUseCaseFactory implements Factory<FollowChannel> {
  private final PodCastExplorerModule module;

  /**
   * Each upstream provider is asked exactly once per get(), so its own scope decides whether the
   * repository, executor and thread are shared between calls or new each time.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(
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
  public FollowChannel get() {
    // Arguments are evaluated left to right, so if the repository provider throws, the other two
    // providers and the module method are never called.
    return Preconditions.checkNotNull(
        module.provideFollowChannelUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowChannel> create(
      PodCastExplorerModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerModule_ProvideFollowChannelUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
