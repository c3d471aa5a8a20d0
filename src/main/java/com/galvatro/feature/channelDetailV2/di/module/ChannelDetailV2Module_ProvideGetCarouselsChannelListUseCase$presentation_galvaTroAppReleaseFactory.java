/*
 * Produces a GetCarouselsChannelList by pulling a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to the module's
 * provideGetCarouselsChannelListUseCase$presentation_galvaTroAppRelease method. Construction only
 * stores references, so nothing is resolved until get() runs. A failing provider therefore
 * surfaces at that call, not when the factory is wired.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ChannelDetailV2Module.provideGetCarouselsChannelListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetCarouselsChannelList> {
  /**
   * Module that actually builds the use case; the same instance serves every get().
   */
  private final ChannelDetailV2Module module;

  /**
   * Asked again on each get(); whether the repository is shared depends on this provider, not on
   * this class.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory(
      ChannelDetailV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsChannelList get() {
    // Java evaluates the three provider calls left to right before the module runs; a null result
    // throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGetCarouselsChannelListUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the arguments stored as given.
   */
  public static Factory<GetCarouselsChannelList> create(
      ChannelDetailV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
