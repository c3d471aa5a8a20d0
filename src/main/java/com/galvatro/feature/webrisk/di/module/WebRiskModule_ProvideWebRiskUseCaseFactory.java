/*
 * Adapts WebRiskModule's provider method to Dagger's Factory interface: get() pulls a repository,
 * a thread executor and a post-execution thread from their providers, in that order, and hands
 * them to the module.
 */
package com.galvatro.feature.webrisk.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls WebRiskModule.provideWebRiskUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class WebRiskModule_ProvideWebRiskUseCaseFactory implements Factory<WebRiskUseCase> {
  /**
   * The module whose method get() calls; a null module is not rejected here and would fail only
   * when get() runs.
   */
  private final WebRiskModule module;

  /**
   * These providers are asked again on every get(), so their own scope decides whether the
   * arguments are shared.
   */
  private final Provider<WebRiskRepository> webRiskRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public WebRiskModule_ProvideWebRiskUseCaseFactory(
      WebRiskModule module,
      Provider<WebRiskRepository> webRiskRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.webRiskRepositoryProvider = webRiskRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WebRiskUseCase get() {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideWebRiskUseCase(webRiskRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the Factory interface type.
   */
  public static Factory<WebRiskUseCase> create(
      WebRiskModule module,
      Provider<WebRiskRepository> webRiskRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new WebRiskModule_ProvideWebRiskUseCaseFactory(
        module,
        webRiskRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
