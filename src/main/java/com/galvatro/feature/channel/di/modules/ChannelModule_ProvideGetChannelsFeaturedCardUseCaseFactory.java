/*
 * Supplies GetChannelFeaturedCardListUseCase via the module's
 * provideGetChannelsFeaturedCardUseCase, passing a channel repository, a thread executor and a
 * post-execution thread taken from their providers. Every get resolves them again and the factory
 * keeps no instance, so sharing one use case depends on the wrapper chosen by whoever uses this
 * factory.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory
    implements Factory<GetChannelFeaturedCardListUseCase> {
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Records the module and providers without resolving anything; all lookups are deferred to get.
   */
  public ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(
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
   * Providers are queried in order: repository, executor, post-execution thread. The module's
   * result passes through checkNotNull, so a null return throws NullPointerException with the
   * message below.
   */
  @Override
  public GetChannelFeaturedCardListUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetChannelsFeaturedCardUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper; its argument order matches the constructor exactly.
   */
  public static Factory<GetChannelFeaturedCardListUseCase> create(
      ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(
        module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
