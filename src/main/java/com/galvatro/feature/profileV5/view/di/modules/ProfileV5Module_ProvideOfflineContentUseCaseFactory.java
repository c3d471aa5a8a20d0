/*
 * Produces OfflineContentUseCase from an OfflineAccessRepository, a ThreadExecutor and a
 * PostExecutionThread. Each is read from a provider at the moment get() is called and passed to
 * ProfileV5Module.provideOfflineContentUseCase. The fields are final and set only in the
 * constructor, so one factory always targets the same module and providers.
 */
package com.galvatro.feature.profileV5.view.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ProfileV5Module.provideOfflineContentUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ProfileV5Module_ProvideOfflineContentUseCaseFactory implements Factory<OfflineContentUseCase> {
  private final ProfileV5Module module;

  private final Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProfileV5Module_ProvideOfflineContentUseCaseFactory(
      ProfileV5Module module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.offlineAccessRepositoryProvider = offlineAccessRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OfflineContentUseCase get() {
    // Because values are pulled during get(), a provider that throws makes get() throw before the
    // module is reached. A null result from the module is turned into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideOfflineContentUseCase(offlineAccessRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for a component. It returns a new factory on each call, so two calls with
   * the same providers give two independent factories.
   */
  public static Factory<OfflineContentUseCase> create(
      ProfileV5Module module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProfileV5Module_ProvideOfflineContentUseCaseFactory(
        module,
        offlineAccessRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
