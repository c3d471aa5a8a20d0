/*
 * Exposes CreateChannelV2Module.provideGetContributorsUseCase as a Factory of
 * GetContributorsUseCase. It keeps the module and the Providers for the repository, thread
 * executor and post-execution thread in final fields. get() queries each Provider, passes the
 * three values to the module method in that order and returns the result only if it is non-null.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CreateChannelV2Module.provideGetContributorsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreateChannelV2Module_ProvideGetContributorsUseCaseFactory implements Factory<GetContributorsUseCase> {
  private final CreateChannelV2Module module;

  /**
   * Asked first in get(); if this lookup fails, neither executor Provider is touched.
   */
  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only assigns fields, so building this object has no side effects on the Providers or the
   * module.
   */
  public CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.createChannelV2RepositoryProvider = createChannelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetContributorsUseCase get() {
    // The not-null check turns a null from the module method into a NullPointerException carrying
    // the message below, rather than handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideGetContributorsUseCase(createChannelV2RepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetContributorsUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
