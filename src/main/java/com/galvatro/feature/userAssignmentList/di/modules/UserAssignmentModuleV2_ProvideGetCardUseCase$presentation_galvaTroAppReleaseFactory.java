/*
 * Produces GetCard objects for the assignment list by reading a card repository and both executors
 * from their providers and handing them to UserAssignmentModuleV2's card method. The component
 * wraps this factory in DoubleCheck, so there get() runs once per component, on the first request.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserAssignmentModuleV2.provideGetCardUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetCard> {
  /**
   * Supplies the provide method; the component passes the builder's module, which is a default
   * instance when none was set.
   */
  private final UserAssignmentModuleV2 module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_galvaTroAppReleaseFactory(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    // The three providers are read in argument order on each call, so a provider that throws stops
    // the call before the module is reached; a null result becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideGetCardUseCase$presentation_galvaTroAppRelease(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor; the component uses this entry point.
   */
  public static Factory<GetCard> create(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
