/*
 * Adapts JciSumTotalModule.provideGetJciSumTotalActivityDetailUseCase to Dagger's Factory
 * interface. The factory holds the module and three providers. get() pulls the repository, the
 * thread executor and the post-execution thread, in that order, passes them to the module method
 * and returns the use case. create() is a static shortcut for the constructor that adds no checks.
 */
package com.galvatro.feature.jciSumtotal.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls JciSumTotalModule.provideGetJciSumTotalActivityDetailUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory implements Factory<GetJciSumTotalActivityDetailUseCase> {
  /**
   * The module instance the component was built with; every get() calls the provide method on this
   * same object.
   */
  private final JciSumTotalModule module;

  private final Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory(
      JciSumTotalModule module,
      Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.jciSumTotalRepositoryProvider = jciSumTotalRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetJciSumTotalActivityDetailUseCase get() {
    // The three dependencies are fetched anew on every call, so an unscoped provider gives the
    // module fresh objects each time. A null from the module throws NullPointerException with the
    // quoted message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGetJciSumTotalActivityDetailUseCase(jciSumTotalRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, so callers can wrap the result, for example in a caching
   * provider, without depending on this class.
   */
  public static Factory<GetJciSumTotalActivityDetailUseCase> create(
      JciSumTotalModule module,
      Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory(
        module,
        jciSumTotalRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
