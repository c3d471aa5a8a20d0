/*
 * Builds a GetStructuredItemByIdsUseCase through HomeV2Module's provideGetStructuredItemUseCase
 * method, feeding it a channel repository, a thread executor and a post-execution thread.
 * Providers are held from construction and read only when get() runs. The module's answer must be
 * non-null or get() throws.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetStructuredItemByIdsUseCase> {
  /**
   * Module consulted on every get(); this class caches nothing, so repeated calls return whatever
   * the module returns each time.
   */
  private final HomeV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeV2Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory(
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
   * The three providers are read left to right, exactly once per call. The checkNotNull wrapper
   * makes a null module result fail at this point with the shown message rather than later in a
   * caller.
   */
  @Override
  public GetStructuredItemByIdsUseCase get() {
    return Preconditions.checkNotNull(
            module.provideGetStructuredItemUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetStructuredItemByIdsUseCase> create(HomeV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeV2Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
