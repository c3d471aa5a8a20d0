/*
 * Builds UpdateProfileInfo objects for Dagger. The four dependencies are given once to the
 * constructor and kept in final fields. On each get(), the three providers supply a
 * UserRepository, a ThreadExecutor and a PostExecutionThread for a new UpdateProfileInfo. The
 * members injector is then applied to that object, and the same object is returned. Nothing is
 * cached between calls, so two get() calls yield two distinct objects.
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
 * Dagger factory for UpdateProfileInfo. Every get() call constructs a new instance.
 */
public final class UpdateProfileInfo_Factory implements Factory<UpdateProfileInfo> {
    /**
     * Applied after construction, so fields or methods it injects cannot be relied on inside the
     * UpdateProfileInfo constructor.
     */
    private final MembersInjector<UpdateProfileInfo> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateProfileInfo_Factory(
            MembersInjector<UpdateProfileInfo> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateProfileInfo get() {
        // The providers are called in argument order: repository, then thread executor, then
        // post-execution thread. Member injection follows, and the injected object itself is the
        // return value.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateProfileInfo(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UpdateProfileInfo> create(
            MembersInjector<UpdateProfileInfo> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UpdateProfileInfo_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
