/*
 * Adapts the module's provideRemoveChannelCardUseCase$presentation_galvaTroAppRelease method to a
 * Provider. The factory keeps the module plus three input providers, and each get hands that
 * method a channel repository, a thread executor and a post-execution thread taken from them. In
 * DaggerChannelDetailViewAllComponent a DoubleCheck sits around this factory, so one
 * RemoveChannelCardUseCase is reused across presenters of a single component.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ChannelDetailViewAllModule.provideRemoveChannelCardUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory implements Factory<RemoveChannelCardUseCase> {
  private final ChannelDetailViewAllModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The constructor assigns the module and providers unchecked. Anything null fails at the first
   * get rather than here.
   */
  public ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemoveChannelCardUseCase get() {
    // Each get queries all three providers afresh, in argument order. A null from the module
    // method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRemoveChannelCardUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create returns the Factory type so the component can wrap it directly in DoubleCheck.provider.
   */
  public static Factory<RemoveChannelCardUseCase> create(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
