/*
 * Adapts TodayLearningModule's provider method to Dagger's Factory interface, resolving the
 * repository, executor and post-execution thread from their providers on each get() and passing
 * them to the held module instance.
 */
package com.galvatro.feature.todayLearning.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls TodayLearningModule.provideGetTodayLearningListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory implements Factory<GetTodayLearningList> {
  /**
   * Each get() delegates to this instance's method, so a subclass or different module passed to
   * create() changes what is built.
   */
  private final TodayLearningModule module;

  private final Provider<TodayLearningRepository> todayLearningRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
      TodayLearningModule module,
      Provider<TodayLearningRepository> todayLearningRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.todayLearningRepositoryProvider = todayLearningRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTodayLearningList get() {
    // Arguments are resolved left to right: repository, thread executor, post-execution thread; a
    // null result throws NullPointerException with this message instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideGetTodayLearningListUseCase(todayLearningRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no provider is called until get().
   */
  public static Factory<GetTodayLearningList> create(
      TodayLearningModule module,
      Provider<TodayLearningRepository> todayLearningRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
        module,
        todayLearningRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
