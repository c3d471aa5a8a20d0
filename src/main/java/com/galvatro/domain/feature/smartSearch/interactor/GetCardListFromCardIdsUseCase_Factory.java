/*
 * Builds GetCardListFromCardIdsUseCase instances for dependency injection. Each get() call takes
 * one value from each of the three providers and constructs a new use case with them. It then runs
 * the members injector on that use case before returning it, so field and method injection happen
 * after construction. No instance is cached here, and create is a static alternative to the
 * constructor with identical parameters.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCardListFromCardIdsUseCase_Factory implements Factory<GetCardListFromCardIdsUseCase> {
  private final MembersInjector<GetCardListFromCardIdsUseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCardListFromCardIdsUseCase_Factory(
      MembersInjector<GetCardListFromCardIdsUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCardListFromCardIdsUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is asked first; their
    // order must match the use case constructor's parameter order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetCardListFromCardIdsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetCardListFromCardIdsUseCase> create(
      MembersInjector<GetCardListFromCardIdsUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCardListFromCardIdsUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
