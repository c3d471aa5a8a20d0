/*
 * Builds GetChannelFollowersUseCase instances. Unlike its siblings in this module, get() draws on
 * a ChannelRepository rather than a UserRepository, passing it with a ThreadExecutor and a
 * PostExecutionThread to UserModule.provideGetChannelFollowersUseCase. The module and the three
 * providers are the factory's only state.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserModule.provideGetChannelFollowersUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserModule_ProvideGetChannelFollowersUseCaseFactory implements Factory<GetChannelFollowersUseCase> {
  private final UserModule module;

  /**
   * The channel repository provider. This is the dependency that sets this factory apart from the
   * UserRepository-based factories in the same module.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetChannelFollowersUseCaseFactory(
      UserModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFollowersUseCase get() {
    // The channel repository, executor and post-execution thread are resolved left to right before
    // the module method runs, so a failing provider prevents the call. A null result raises
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGetChannelFollowersUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. Arguments are not checked, so a null only fails once get()
   * dereferences it.
   */
  public static Factory<GetChannelFollowersUseCase> create(
      UserModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetChannelFollowersUseCaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
