/*
 * Builds a SessionRequest use case on each get() call. It takes a SessionRepository, a
 * ThreadExecutor and a PostExecutionThread from three providers and passes them to
 * ApplicationModule.provideSetSessionRequestUseCase. The module and all three providers are fixed
 * at construction, and the module's result is checked for null before it is returned.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSetSessionRequestUseCaseFactory
    implements Factory<SessionRequest> {
  private final ApplicationModule module;

  /**
   * Read on every get(), so how many repository instances exist depends on this provider, not on
   * this class.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideSetSessionRequestUseCaseFactory(
      ApplicationModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SessionRequest get() {
    // Java evaluates the three provider calls left to right, in parameter order, before the module
    // method runs; a failure in any provider stops the call before a use case exists, and a null
    // from the module throws NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideSetSessionRequestUseCase(
            sessionRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and stores all four arguments as given, without null checks, so a null
   * provider only surfaces as an exception inside get().
   */
  public static Factory<SessionRequest> create(
      ApplicationModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideSetSessionRequestUseCaseFactory(
        module,
        sessionRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
