/*
 * Supplies RemoveAllCache objects to a Dagger graph via
 * ChannelModule.provideRemoveAllCacheUseCase. Only the module and three providers are kept at
 * construction. On each get(), a ChannelRepository, ThreadExecutor and PostExecutionThread are
 * resolved and passed to the module method.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideRemoveAllCacheUseCaseFactory implements Factory<RemoveAllCache> {
  /**
   * The module whose provideRemoveAllCacheUseCase builds each returned object.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideRemoveAllCacheUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Resolves the repository, executor and post-execution thread in that order, then calls the
   * module. Each call builds the result again. A null result makes Preconditions.checkNotNull
   * throw NullPointerException with the message below.
   */
  @Override
  public RemoveAllCache get() {
    return Preconditions.checkNotNull(module.provideRemoveAllCacheUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor. Providers are not checked, so a null one fails only inside
   * get().
   */
  public static Factory<RemoveAllCache> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideRemoveAllCacheUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
