/*
 * Builds UserSmartSearchUseCase objects for Dagger. Each get() pulls a repository, a thread
 * executor and a post-execution thread from the stored providers, constructs the use case with
 * them in that order, and runs the members injector on it. The providers and the injector are set
 * once in the constructor, and every get() call reads them without changing them.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for UserSmartSearchUseCase. Every get() call constructs a new instance.
 */
public final class UserSmartSearchUseCase_Factory implements Factory<UserSmartSearchUseCase> {
    /**
     * Runs on each freshly constructed use case. injectMembers returns the instance it was given,
     * so the caller receives the injected object itself.
     */
    private final MembersInjector<UserSmartSearchUseCase> membersInjector;

    /**
     * Called anew on every get(). Any sharing of one repository between use cases comes from the
     * binding behind this provider.
     */
    private final Provider<SmartSearchRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserSmartSearchUseCase_Factory(
            MembersInjector<UserSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UserSmartSearchUseCase get() {
        // Member injection happens only after all three provider results have reached the
        // constructor, so injected members see a fully constructed use case.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UserSmartSearchUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UserSmartSearchUseCase> create(
            MembersInjector<UserSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UserSmartSearchUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
