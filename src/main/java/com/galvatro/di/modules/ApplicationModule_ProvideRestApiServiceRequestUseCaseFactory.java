/*
 * Builds a RestApiServiceRequest use case from a RestApiServiceRepository, a ThreadExecutor and a
 * PostExecutionThread. Each is taken from its own provider when get() runs and passed in that
 * order to ApplicationModule.provideRestApiServiceRequestUseCase. The repository argument is the
 * domain interface that ApplicationModule_ProvideRestApiServiceRepositoryFactory returns. The two
 * executor arguments have the same types as in the RemoveAllCache and reset-count factories.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory implements Factory<RestApiServiceRequest> {
  private final ApplicationModule module;

  private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(ApplicationModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.restApiServiceRepositoryProvider = restApiServiceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    // Provider calls happen left to right before the module runs, so an exception from an earlier
    // provider skips the later ones. A null use case throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideRestApiServiceRequestUseCase(restApiServiceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiServiceRequest> create(ApplicationModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(module, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
