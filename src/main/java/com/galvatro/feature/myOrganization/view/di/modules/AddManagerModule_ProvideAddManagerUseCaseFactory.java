/*
 * Produces an AddManagerUseCase for Dagger. get() pulls the repository, thread executor and
 * post-execution thread from their providers and hands them to
 * AddManagerModule.provideAddManagerUseCase. Each get() asks all three providers again, so their
 * own scopes decide whether those inputs are shared across calls.
 */
package com.galvatro.feature.myOrganization.view.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AddManagerModule.provideAddManagerUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class AddManagerModule_ProvideAddManagerUseCaseFactory implements Factory<AddManagerUseCase> {
  /**
   * The module whose method builds the use case; it is kept so that every get() can call it.
   */
  private final AddManagerModule module;

  /**
   * Read on each get() rather than at construction, so the repository binding is resolved only
   * when a use case is built.
   */
  private final Provider<AddManagerRepository> addManagerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddManagerModule_ProvideAddManagerUseCaseFactory(
      AddManagerModule module,
      Provider<AddManagerRepository> addManagerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.addManagerRepositoryProvider = addManagerRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddManagerUseCase get() {
    // Providers are read in the module method's parameter order. A null from the module method
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAddManagerUseCase(addManagerRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the instance typed as Factory.
   */
  public static Factory<AddManagerUseCase> create(
      AddManagerModule module,
      Provider<AddManagerRepository> addManagerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddManagerModule_ProvideAddManagerUseCaseFactory(
        module,
        addManagerRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
