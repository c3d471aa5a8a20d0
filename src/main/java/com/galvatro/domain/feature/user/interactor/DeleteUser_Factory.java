/*
 * Supplies DeleteUser objects to Dagger. Each get call draws a repository, a thread executor and a
 * post-execution thread from the stored providers, constructs a DeleteUser with them, and then
 * passes it through the members injector. create is a static shortcut that produces the same
 * factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteUser_Factory implements Factory<DeleteUser> {
    /**
     * Runs after construction to set any injected members of DeleteUser.
     */
    private final MembersInjector<DeleteUser> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeleteUser_Factory(
            MembersInjector<DeleteUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteUser get() {
        // Constructs a new DeleteUser on every call, with fresh provider lookups. Members are
        // injected only after the constructor has finished.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeleteUser(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * The parameter order matches the constructor, so the providers end up in the same fields
     * either way.
     */
    public static Factory<DeleteUser> create(
            MembersInjector<DeleteUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteUser_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
