/*
 * Supplies CurateChannelUseCase through the module's provideGetCurateChannelUseCase. Unlike the
 * other channel factories here, its repository comes from a CurateChannelRepository provider
 * rather than a ChannelRepository one, alongside a thread executor and a post-execution thread.
 * Each get resolves all three afresh and returns the module's new result, with nothing cached in
 * this class.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCurateChannelUseCaseFactory
    implements Factory<CurateChannelUseCase> {
  private final ChannelModule module;

  private final Provider<CurateChannelRepository> curateChannelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the four references as passed; providers are read only in get.
   */
  public ChannelModule_ProvideGetCurateChannelUseCaseFactory(
      ChannelModule module,
      Provider<CurateChannelRepository> curateChannelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.curateChannelRepositoryProvider = curateChannelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Reads the curate repository, executor and post-execution providers in that order and passes
   * them to the module. A null return throws NullPointerException with the message below.
   */
  @Override
  public CurateChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetCurateChannelUseCase(
            curateChannelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut; the first provider must yield a CurateChannelRepository, not a
   * ChannelRepository.
   */
  public static Factory<CurateChannelUseCase> create(
      ChannelModule module,
      Provider<CurateChannelRepository> curateChannelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelModule_ProvideGetCurateChannelUseCaseFactory(
        module, curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
