/*
 * Supplies AddUserChatMessageUseCase instances by calling the module's
 * provideAddUserEdBotChatUseCase method with a repository, a thread executor and a post-execution
 * thread. Each of the three comes fresh from its provider on every get call. The factory keeps no
 * cached instance, so any reuse of a single use case has to come from whatever wraps this factory.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideAddUserEdBotChatUseCaseFactory implements Factory<AddUserChatMessageUseCase> {
  private final EdBotModule module;

  private final Provider<EdBotRepository> edBotRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EdBotModule_ProvideAddUserEdBotChatUseCaseFactory(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.edBotRepositoryProvider = edBotRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddUserChatMessageUseCase get() {
    // Each get resolves all three providers first, in argument order, and only then calls the
    // module. A null return from the module becomes a NullPointerException carrying the message
    // below, so dependents never receive a null use case.
    return Preconditions.checkNotNull(
        module.provideAddUserEdBotChatUseCase(
            edBotRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUserChatMessageUseCase> create(EdBotModule module,
      Provider<EdBotRepository> edBotRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EdBotModule_ProvideAddUserEdBotChatUseCaseFactory(module, edBotRepositoryProvider,
      threadExecutorProvider, postExecutionThreadProvider);
  }
}
