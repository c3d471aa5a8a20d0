/*
 * Supplies GetFollowingChannelList objects to a Dagger graph by delegating to
 * ChannelModule.provideGetFollowingChannelsUseCase. The constructor only stores the module and
 * three providers. Nothing is resolved until get(), which pulls a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread and passes them to the module method.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetFollowingChannelsUseCaseFactory implements Factory<GetFollowingChannelList> {
  /**
   * The module whose provider method builds the use case; every get() goes through it.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Java evaluates arguments left to right, so the repository is requested first, then the
   * executor, then the post-execution thread. Each call runs the module method again and keeps no
   * result. A null from the module makes checkNotNull throw NullPointerException with the message
   * below.
   */
  @Override
  public GetFollowingChannelList get() {
    return Preconditions.checkNotNull(module.provideGetFollowingChannelsUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor. No argument is checked here, so a null provider only
   * fails later, inside get().
   */
  public static Factory<GetFollowingChannelList> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetFollowingChannelsUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
