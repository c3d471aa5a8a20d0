/*
 * Serves a SearchChannelCardUseCase by feeding a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread into the module's
 * provideSearchChannelCardsUseCase$presentation_galvaTroAppRelease. The factory keeps the module
 * and the three providers from construction and touches them only inside get(). That method
 * resolves the inputs in declaration order, invokes the module and guards against a null return.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ChannelDetailV2Module.provideSearchChannelCardsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory implements Factory<SearchChannelCardUseCase> {
  /**
   * The one module instance every get() delegates to.
   */
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Resolved second on each get(); its result becomes the module method's second argument.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory(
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
  public SearchChannelCardUseCase get() {
    // Each call does fresh work: three provider lookups and one module call, with
    // NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSearchChannelCardsUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor; nothing is validated here.
   */
  public static Factory<SearchChannelCardUseCase> create(
      ChannelDetailV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
