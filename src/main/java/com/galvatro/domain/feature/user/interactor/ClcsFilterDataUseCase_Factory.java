/*
 * Supplies ClcsFilterDataUseCase instances to Dagger. On each get() it resolves a user repository,
 * a thread executor and a post-execution thread from three providers, passes them to the use
 * case's constructor and then runs the members injector on the new object. The same four stored
 * collaborators serve every call.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ClcsFilterDataUseCase. Every get() call constructs a new instance.
 */
public final class ClcsFilterDataUseCase_Factory implements Factory<ClcsFilterDataUseCase> {
    private final MembersInjector<ClcsFilterDataUseCase> membersInjector;

    /**
     * Called once per get(); whatever it returns at that moment becomes the first constructor
     * argument.
     */
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ClcsFilterDataUseCase_Factory(
            MembersInjector<ClcsFilterDataUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ClcsFilterDataUseCase get() {
        // injectMembers applies the members injector to the freshly built object and returns that
        // object, so callers receive a fully injected instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ClcsFilterDataUseCase(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ClcsFilterDataUseCase> create(
            MembersInjector<ClcsFilterDataUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each provider has a distinct type parameter, so passing them in a different order fails
        // to compile rather than miswiring.
        return new ClcsFilterDataUseCase_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
