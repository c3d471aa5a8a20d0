/*
 * Builds a RemoveAllCache use case from three inputs, a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread, each drawn from its own provider and passed to
 * ApplicationModule.provideRemoveAllCacheUseCase. The three providers are stored in the
 * constructor and not touched until get(), so the use case's dependencies are resolved on each
 * call.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRemoveAllCacheUseCaseFactory implements Factory<RemoveAllCache> {
  private final ApplicationModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveAllCache get() {
    // Java evaluates the arguments left to right, so the channel repository is resolved first,
    // then the thread executor, then the post-execution thread. A null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRemoveAllCacheUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveAllCache> create(ApplicationModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideRemoveAllCacheUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
