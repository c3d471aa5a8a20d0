/*
 * Lets Dagger hand out GetDismissedAssignmentList objects. get() reads one value from each of the
 * three providers, constructs a fresh use case with them, and runs the MembersInjector on it
 * before returning it. Because nothing is kept between calls, two get() calls give two independent
 * instances, each with its own CompositeSubscription. The static create() forwards its four
 * arguments straight to the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDismissedAssignmentList_Factory implements Factory<GetDismissedAssignmentList> {
    private final MembersInjector<GetDismissedAssignmentList> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetDismissedAssignmentList_Factory(MembersInjector<GetDismissedAssignmentList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetDismissedAssignmentList get() {
        // Provider values are read at every call, so whatever the providers return at that moment
        // is what the new instance holds. Member injection only happens after construction has
        // finished.
        return MembersInjectors.injectMembers(
                membersInjector, new GetDismissedAssignmentList(userRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    public static Factory<GetDismissedAssignmentList> create(MembersInjector<GetDismissedAssignmentList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The argument order matches the constructor exactly.
        return new GetDismissedAssignmentList_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
