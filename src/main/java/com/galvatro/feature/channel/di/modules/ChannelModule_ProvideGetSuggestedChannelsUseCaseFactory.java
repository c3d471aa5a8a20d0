/*
 * Supplies GetSuggestedChannelList objects to a Dagger graph through
 * ChannelModule.provideGetSuggestedChannelsUseCase. Construction only records the module and the
 * repository, executor and post-execution-thread providers. Each get() resolves those three
 * dependencies and hands them to the module method to build the result.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory implements Factory<GetSuggestedChannelList> {
  /**
   * Every get() calls provideGetSuggestedChannelsUseCase on this module instance.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Resolves the providers in argument order (repository, executor, post-execution thread) and
   * then calls the module. No instance is cached, so each call asks the module again. If the
   * module returns null, Preconditions.checkNotNull throws NullPointerException with the text
   * below.
   */
  @Override
  public GetSuggestedChannelList get() {
    return Preconditions.checkNotNull(module.provideGetSuggestedChannelsUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. The providers are stored unchecked, so a null one only shows
   * up when get() runs.
   */
  public static Factory<GetSuggestedChannelList> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
