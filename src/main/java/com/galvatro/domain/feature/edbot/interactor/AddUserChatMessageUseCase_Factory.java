/*
 * Builds AddUserChatMessageUseCase objects for Dagger. The constructor stores a members injector
 * and providers for the assistant chat repository, thread executor and post-execution thread.
 * get() calls each provider, constructs the use case from the three values, and runs the members
 * injector on it before returning it. create() is a static route to the same constructor, and the
 * factory holds only these four final references.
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
 * Dagger factory for AddUserChatMessageUseCase. Every get() call constructs a new instance.
 */
public final class AddUserChatMessageUseCase_Factory implements Factory<AddUserChatMessageUseCase> {
    /**
     * Applied after construction, so any field or method injection on the use case happens once
     * its constructor is done.
     */
    private final MembersInjector<AddUserChatMessageUseCase> membersInjector;

    private final Provider<EdBotRepository> edBotRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AddUserChatMessageUseCase_Factory(
            MembersInjector<AddUserChatMessageUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.edBotRepositoryProvider = edBotRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddUserChatMessageUseCase get() {
        // The repository is first, matching the AddUserChatMessageUseCase constructor. Every get()
        // calls all three providers again, so whether two use cases share a repository depends on
        // its scoping.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddUserChatMessageUseCase(
                        edBotRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddUserChatMessageUseCase> create(
            MembersInjector<AddUserChatMessageUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AddUserChatMessageUseCase_Factory(
                membersInjector, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
