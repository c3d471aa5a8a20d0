/*
 * Supplies GetWritableChannelUseCase instances by handing a channel repository, a thread executor
 * and a post-execution thread, each from its own Provider, to
 * ShareAssignModule.provideGetWritableChannelListUseCase.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ShareAssignModule.provideGetWritableChannelListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory implements Factory<GetWritableChannelUseCase> {
  /**
   * The module holding provideGetWritableChannelListUseCase; it is called once per get().
   */
  private final ShareAssignModule module;

  /**
   * These three providers are resolved at each get() call rather than at construction, so building
   * this factory never builds a repository or executor.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory(
      ShareAssignModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetWritableChannelUseCase get() {
    // Arguments are evaluated left to right: channel repository, thread executor, then
    // post-execution thread; a null from the module becomes a NullPointerException with the quoted
    // message.
    return Preconditions.checkNotNull(
        module.provideGetWritableChannelListUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same parameters and order as the constructor; because the three
   * Provider types differ, passing them in the wrong order would not compile.
   */
  public static Factory<GetWritableChannelUseCase> create(
      ShareAssignModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
