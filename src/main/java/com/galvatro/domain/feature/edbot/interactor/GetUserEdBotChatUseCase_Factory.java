/*
 * Produces a GetUserEdBotChatUseCase on each get call. It reads the repository, thread executor
 * and post-execution thread from their providers and constructs the use case with them in that
 * order. It then hands the object to the members injector before returning it. The providers alone
 * decide whether a dependency is shared between use cases or fresh each time.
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
 * Dagger factory for GetUserEdBotChatUseCase. Every get() call constructs a new instance.
 */
public final class GetUserEdBotChatUseCase_Factory implements Factory<GetUserEdBotChatUseCase> {
    private final MembersInjector<GetUserEdBotChatUseCase> membersInjector;

    private final Provider<EdBotRepository> edBotRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores the four arguments; none of the providers is called until get.
     */
    public GetUserEdBotChatUseCase_Factory(
            MembersInjector<GetUserEdBotChatUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.edBotRepositoryProvider = edBotRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserEdBotChatUseCase get() {
        // Construction must come before member injection, since the injector works on an existing
        // instance. injectMembers returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserEdBotChatUseCase(
                        edBotRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetUserEdBotChatUseCase> create(
            MembersInjector<GetUserEdBotChatUseCase> membersInjector,
            Provider<EdBotRepository> edBotRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns a new factory per call, and two factories made from the same providers still
        // yield separate use cases.
        return new GetUserEdBotChatUseCase_Factory(
                membersInjector, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
