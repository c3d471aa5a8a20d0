/*
 * Produces GetUserEdBotChatUseCase for injection. Every get asks the module's
 * provideGetUserEdBotChatUseCase for a new result, passing in the repository, executor and
 * post-execution thread obtained from three providers. The module reference and the providers are
 * fixed at construction and never change afterwards.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideGetUserEdBotChatUseCaseFactory implements Factory<GetUserEdBotChatUseCase> {
  private final EdBotModule module;

  private final Provider<EdBotRepository> edBotRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.edBotRepositoryProvider = edBotRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserEdBotChatUseCase get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with the
    // message below instead of returning it. The providers have already been called by then, so
    // any work they do still happens even when this throws.
    return Preconditions.checkNotNull(
        module.provideGetUserEdBotChatUseCase(
            edBotRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience method that wraps the arguments in a new instance without further checks.
   */
  public static Factory<GetUserEdBotChatUseCase> create(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(module, edBotRepositoryProvider,
        threadExecutorProvider, postExecutionThreadProvider);
  }
}
