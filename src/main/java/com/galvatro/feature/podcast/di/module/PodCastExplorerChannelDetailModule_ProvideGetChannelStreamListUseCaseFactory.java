/*
 * Produces a GetChannelStreamCardList by reading the channel repository, thread executor and
 * post-execution thread providers and passing their values to the module's stream list provider
 * method. All three providers are read again on each get(), in that order, so any sharing of those
 * values depends on what the caller passed in. A null result from the module becomes a
 * NullPointerException with the message below.
 */
package com.galvatro.feature.podcast.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PodCastExplorerChannelDetailModule.provideGetChannelStreamListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory implements Factory<GetChannelStreamCardList> {
  private final PodCastExplorerChannelDetailModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the module and providers as given with no null checks, so a missing one fails only at
   * the first get().
   */
  public PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelStreamCardList get() {
    // Invokes the module method on every call. The component wraps this factory in DoubleCheck,
    // which limits it to one call per component.
    return Preconditions.checkNotNull(
        module.provideGetChannelStreamListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it does the same as the constructor.
   */
  public static Factory<GetChannelStreamCardList> create(
      PodCastExplorerChannelDetailModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
