/*
 * Supplies GetLanguageCodesUseCase instances to Dagger. Each get() reads one value from each of
 * the three providers and passes them to the use case constructor in thread executor,
 * post-execution thread, repository order. It then runs the members injector on the new object
 * before returning it. The static create() only wraps the constructor, so the same providers serve
 * every later get().
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetLanguageCodesUseCase_Factory implements Factory<GetLanguageCodesUseCase> {
  private final MembersInjector<GetLanguageCodesUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  /**
   * Stores the providers, not their values, so every get() asks them again and receives whatever
   * they supply at that moment.
   */
  public GetLanguageCodesUseCase_Factory(
      MembersInjector<GetLanguageCodesUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLanguageCodesUseCase get() {
    // A new use case is built on each call; nothing in this factory caches the result.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetLanguageCodesUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetLanguageCodesUseCase> create(
      MembersInjector<GetLanguageCodesUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    return new GetLanguageCodesUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
