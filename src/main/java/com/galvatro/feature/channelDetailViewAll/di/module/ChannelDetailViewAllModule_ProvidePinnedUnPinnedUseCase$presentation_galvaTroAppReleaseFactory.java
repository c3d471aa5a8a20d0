/*
 * Adapts the module's providePinnedUnPinnedUseCase$presentation_galvaTroAppRelease method to a
 * Provider. Each get requests a channel repository, a thread executor and a post-execution thread
 * from the stored providers and passes them to that method. DaggerChannelDetailViewAllComponent
 * wraps this factory in DoubleCheck, so it is asked only until the first success for each
 * component, and one PinnedUnPinnedUseCase is then shared by every presenter that component
 * builds.
 */
package com.galvatro.feature.channelDetailViewAll.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ChannelDetailViewAllModule.providePinnedUnPinnedUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory implements Factory<PinnedUnPinnedUseCase> {
  private final ChannelDetailViewAllModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The providers are kept exactly as given, with no null check. A null provider surfaces as a
   * NullPointerException on the first get.
   */
  public ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory(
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
  public PinnedUnPinnedUseCase get() {
    // The argument expressions are evaluated left to right, so the repository is requested before
    // the two executors. If the module returns null, this throws the NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePinnedUnPinnedUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is the static entry point the component uses; it returns the Factory interface type.
   */
  public static Factory<PinnedUnPinnedUseCase> create(
      ChannelDetailViewAllModule module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
