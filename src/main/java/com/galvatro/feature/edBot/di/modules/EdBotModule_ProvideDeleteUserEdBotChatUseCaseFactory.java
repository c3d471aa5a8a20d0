/*
 * Builds DeleteUserChatMessageUseCase objects on demand by delegating to the module's
 * provideDeleteUserEdBotChatUseCase method. It feeds that method an EdBotRepository, a
 * ThreadExecutor and a PostExecutionThread taken from the injected providers. Nothing is memoized
 * here, so a caller that needs one shared use case must get it from scoping applied elsewhere.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory implements Factory<DeleteUserChatMessageUseCase> {
  private final EdBotModule module;

  private final Provider<EdBotRepository> edBotRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.edBotRepositoryProvider = edBotRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteUserChatMessageUseCase get() {
    // The three provider lookups run before the module method, in parameter order. A null result
    // fails fast through Preconditions.checkNotNull with the message shown.
    return Preconditions.checkNotNull(
        module.provideDeleteUserEdBotChatUseCase(
            edBotRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that does no null checks on its arguments, so a missing
   * provider only surfaces when get is called.
   */
  public static Factory<DeleteUserChatMessageUseCase> create(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory(module,
        edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
