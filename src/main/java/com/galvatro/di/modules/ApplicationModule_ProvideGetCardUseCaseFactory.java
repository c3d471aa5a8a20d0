/*
 * Adapts ApplicationModule.provideGetCardUseCase to Dagger's Factory so the graph can ask for a
 * GetCard. Every get() pulls a DetailedCardRepository, a ThreadExecutor and a PostExecutionThread
 * from the stored providers, in that order, and forwards them to the module. No result is
 * remembered here. Any reuse of the repository or executors comes from how their own providers are
 * bound.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final ApplicationModule applicationModule;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideGetCardUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    // A null return from the module fails fast with NullPointerException and this message; the
    // dependencies are fetched before the module call, so a failing provider stops the call
    // earlier.
    return Preconditions.checkNotNull(
        applicationModule.provideGetCardUseCase(
            detailedCardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCard> create(
      ApplicationModule applicationModule,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point equivalent to new; nothing is validated until get() is called.
    return new ApplicationModule_ProvideGetCardUseCaseFactory(
        applicationModule,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
