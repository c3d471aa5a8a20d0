/*
 * Builds a DeleteUserChatMessageUseCase on request. get asks each of three providers for a value
 * and passes them to the constructor in the order repository, executor, post-execution thread. It
 * then runs the members injector on the new object and returns it. The providers, not this
 * factory, decide whether those values are shared or new on each call.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for DeleteUserChatMessageUseCase. Every get() call constructs a new instance.
 */
public final class DeleteUserChatMessageUseCase_Factory implements Factory<DeleteUserChatMessageUseCase> {
    /**
     * Fills any injectable fields or methods of the new use case after construction. It runs
     * second because it needs the built instance.
     */
    private final MembersInjector<DeleteUserChatMessageUseCase> membersInjector;

    private final Provider<EdBotRepository> edBotRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get runs.
     */
    public DeleteUserChatMessageUseCase_Factory(
            MembersInjector<DeleteUserChatMessageUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.edBotRepositoryProvider = edBotRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteUserChatMessageUseCase get() {
        // MembersInjectors.injectMembers applies the injector and returns the same instance it was
        // given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeleteUserChatMessageUseCase(
                        edBotRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DeleteUserChatMessageUseCase> create(
            MembersInjector<DeleteUserChatMessageUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteUserChatMessageUseCase_Factory(
                membersInjector, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
