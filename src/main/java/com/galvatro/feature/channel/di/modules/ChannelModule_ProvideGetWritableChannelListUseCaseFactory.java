/*
 * Supplies GetWritableChannelUseCase objects to a Dagger graph by calling
 * ChannelModule.provideGetWritableChannelListUseCase. The constructor keeps only the module and
 * three providers. The channel repository, thread executor and post-execution thread are resolved
 * on each get() and passed to the module, which builds the use case.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetWritableChannelListUseCaseFactory implements Factory<GetWritableChannelUseCase> {
  /**
   * Owner of the provider method; get() calls it once per request.
   */
  private final ChannelModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelModule_ProvideGetWritableChannelListUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The three providers are asked left to right: repository, then executor, then post-execution
   * thread. The module is called anew each time and nothing is cached. A null return makes
   * checkNotNull throw NullPointerException carrying the message below.
   */
  @Override
  public GetWritableChannelUseCase get() {
    return Preconditions.checkNotNull(module.provideGetWritableChannelListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the result is typed as a Factory. A null provider passes
   * through unchecked until get() calls it.
   */
  public static Factory<GetWritableChannelUseCase> create(ChannelModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetWritableChannelListUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
