/*
 * Supplies AddCuratorsToChannelUseCase instances through the Factory interface by delegating to
 * CreateChannelV2Module.provideAddCuratorsToChannelUseCase. The three Providers are resolved
 * inside get() rather than at construction, so nothing is fetched while this object is built. The
 * Providers only need to work by the first get().
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CreateChannelV2Module.provideAddCuratorsToChannelUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory implements Factory<AddCuratorsToChannelUseCase> {
  /**
   * Final and set once; every use case produced here comes from the same module instance.
   */
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  /**
   * Called once per get(), after the repository Provider and before the post-execution thread
   * Provider.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(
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
  public AddCuratorsToChannelUseCase get() {
    // If the module method returns null, checkNotNull throws NullPointerException instead of
    // returning it; an exception from any Provider propagates unchanged.
    return Preconditions.checkNotNull(
        module.provideAddCuratorsToChannelUseCase(createChannelV2RepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCuratorsToChannelUseCase> create(
      CreateChannelV2Module module,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(
        module,
        createChannelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
