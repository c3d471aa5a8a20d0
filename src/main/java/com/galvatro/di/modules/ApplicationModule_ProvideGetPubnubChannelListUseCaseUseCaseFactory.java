/*
 * Produces a GetPubnubChannelListUseCase for Dagger by handing a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread to the module method called below. Each of the three
 * dependencies is read from its Provider on every get(), and no result is stored, so each call
 * asks the module afresh. The module reference and providers are final and set once in the
 * constructor, and they are shared by every call.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory implements Factory<GetPubnubChannelListUseCase> {
  private final ApplicationModule applicationModule;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPubnubChannelListUseCase get() {
    // The module method name must match ApplicationModule exactly as it is spelled here. A null
    // result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        applicationModule.provideGetPubnubChannelListUseCaseUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPubnubChannelListUseCase> create(
      ApplicationModule applicationModule,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Same as the constructor; arguments are stored without null checks, so a missing dependency
    // fails only when get() is first called.
    return new ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(
        applicationModule,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
