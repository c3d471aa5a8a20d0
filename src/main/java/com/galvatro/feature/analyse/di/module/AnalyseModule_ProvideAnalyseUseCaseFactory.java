/*
 * A Dagger provider for AnalyseUseCase. Each get() asks the three injected providers for an
 * AnalyseRepository, a ThreadExecutor and a PostExecutionThread, in that order, then passes them
 * to the module's provides method. The result is checked for null before it is returned, and
 * create is a static shorthand for the constructor.
 */
package com.galvatro.feature.analyse.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AnalyseModule.provideAnalyseUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class AnalyseModule_ProvideAnalyseUseCaseFactory implements Factory<AnalyseUseCase> {
  private final AnalyseModule module;

  private final Provider<AnalyseRepository> analyseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AnalyseModule_ProvideAnalyseUseCaseFactory(
      AnalyseModule module,
      Provider<AnalyseRepository> analyseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.analyseRepositoryProvider = analyseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AnalyseUseCase get() {
    // A null from provideAnalyseUseCase throws NullPointerException with this message instead of
    // handing null to the class being injected.
    return Preconditions.checkNotNull(
        module.provideAnalyseUseCase(analyseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed only as Factory, so a component can wrap or pass it on without
   * naming this class.
   */
  public static Factory<AnalyseUseCase> create(
      AnalyseModule module,
      Provider<AnalyseRepository> analyseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AnalyseModule_ProvideAnalyseUseCaseFactory(
        module,
        analyseRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
