/*
 * Yields a GetMyChannelsSubCategoryListUseCase by handing the channel repository and the two
 * threading dependencies to HomeV2Module's provideGetMyChannelsSubCategoryListUseCase method. The
 * constructor only keeps the providers. Each get() call resolves them afresh and checks the
 * module's result for null, and create() reaches the same constructor statically.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetMyChannelsSubCategoryListUseCase> {
  /**
   * Receives every get() call; whether callers see one shared use case or several depends entirely
   * on this module method.
   */
  private final HomeV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory(
      HomeV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each provider is read once per call, repository first, then executor, then post-execution
   * thread. If any of them throws, the module method is not reached. A null result is turned into
   * a NullPointerException here.
   */
  @Override
  public GetMyChannelsSubCategoryListUseCase get() {
    return Preconditions.checkNotNull(
            module.provideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMyChannelsSubCategoryListUseCase> create(HomeV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
