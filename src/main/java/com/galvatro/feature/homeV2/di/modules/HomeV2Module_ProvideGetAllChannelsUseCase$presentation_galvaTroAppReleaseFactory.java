/*
 * Supplies a GetAllChannelUseCase by passing a channel repository, a thread executor and a
 * post-execution thread to HomeV2Module's provideGetAllChannelsUseCase method. The three providers
 * are stored at construction and read only inside get(), so nothing is resolved until a use case
 * is requested.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeV2Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetAllChannelUseCase> {
  /**
   * Module whose provide method builds the use case; get() calls it on every request, and this
   * class keeps no result between calls.
   */
  private final HomeV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeV2Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory(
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
   * Java evaluates arguments left to right, so the repository, executor and post-execution-thread
   * providers are each read once, in that order, before the module method runs. A null return from
   * the module throws NullPointerException with the given message, so it never reaches callers.
   */
  @Override
  public GetAllChannelUseCase get() {
    return Preconditions.checkNotNull(
            module.provideGetAllChannelsUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAllChannelUseCase> create(HomeV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HomeV2Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
