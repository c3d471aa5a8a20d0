/*
 * Produces SessionRequest instances for Dagger. Each get call reads the session repository, thread
 * executor and post-execution thread from their providers, builds the use case with them in that
 * order, and runs the members injector over it before returning. The factory caches nothing, so
 * each call gives a new object and the providers decide whether dependencies are shared.
 */
package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for SessionRequest. Every get() call constructs a new instance.
 */
public final class SessionRequest_Factory implements Factory<SessionRequest> {
    /**
     * Applied to every new SessionRequest after construction, as the last step in get.
     */
    private final MembersInjector<SessionRequest> membersInjector;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SessionRequest_Factory(
            MembersInjector<SessionRequest> membersInjector,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * A separate use case per call: two get calls never return the same object.
     */
    @Override
    public SessionRequest get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new SessionRequest(
                        sessionRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SessionRequest> create(
            MembersInjector<SessionRequest> membersInjector,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Stores the arguments without calling any provider; construction waits for get.
        return new SessionRequest_Factory(
                membersInjector, sessionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
