/*
 * Supplies SessionRequest use cases. Each get() pulls a repository, a thread executor and a
 * post-execution thread from their providers and passes them to the SessionModule method.
 */
package com.galvatro.feature.session.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SessionModule.provideSetSessionRequestUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SessionModule_ProvideSetSessionRequestUseCaseFactory implements Factory<SessionRequest> {
  private final SessionModule module;

  /**
   * The providers are held rather than their values, so whether each get() receives the same
   * dependencies depends on how those providers are scoped.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SessionModule_ProvideSetSessionRequestUseCaseFactory(
      SessionModule module,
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
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so a caller never receives null.
    return Preconditions.checkNotNull(
        module.provideSetSessionRequestUseCase(sessionRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor, typed as the Factory interface.
   */
  public static Factory<SessionRequest> create(
      SessionModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SessionModule_ProvideSetSessionRequestUseCaseFactory(
        module,
        sessionRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
