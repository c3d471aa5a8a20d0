/*
 * Supplies a GetSharedCardsByYearUseCase to the dependency graph: get() resolves a
 * MyLearningPlanRepository, a ThreadExecutor and a PostExecutionThread from the stored providers
 * and passes them, in that order, to the module's provider method. Nothing is resolved before
 * get() runs.
 */
package com.galvatro.feature.userProfileV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserProfileV2MyLearningPlanModule.provideGetSharedCardsByYearUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserProfileV2MyLearningPlanModule_ProvideGetSharedCardsByYearUseCaseFactory implements Factory<GetSharedCardsByYearUseCase> {
  /**
   * The module instance that holds provideGetSharedCardsByYearUseCase; the same instance serves
   * every get().
   */
  private final UserProfileV2MyLearningPlanModule module;

  private final Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Provider for the third argument of the module method.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the arguments unchanged; the providers are first called on get().
   */
  public UserProfileV2MyLearningPlanModule_ProvideGetSharedCardsByYearUseCaseFactory(
      UserProfileV2MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.myLearningPlanRepositoryProvider = myLearningPlanRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSharedCardsByYearUseCase get() {
    // checkNotNull guards the module's return value: a null use case becomes a
    // NullPointerException with the message below rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideGetSharedCardsByYearUseCase(myLearningPlanRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface type so callers need
   * not name this class.
   */
  public static Factory<GetSharedCardsByYearUseCase> create(
      UserProfileV2MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserProfileV2MyLearningPlanModule_ProvideGetSharedCardsByYearUseCaseFactory(
        module,
        myLearningPlanRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
