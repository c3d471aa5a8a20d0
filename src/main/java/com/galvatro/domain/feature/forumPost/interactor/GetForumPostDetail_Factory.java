/*
 * Supplies Dagger with GetForumPostDetail use cases. The constructor just keeps the members
 * injector and three providers. get() pulls a ForumPostRepository, a ThreadExecutor and a
 * PostExecutionThread, passes them in that order to the use case's @Inject constructor, and lets
 * the members injector finish the object. Because the providers are asked on every get(), whether
 * use cases share those dependencies is decided by their bindings.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetForumPostDetail. Every get() call constructs a new instance.
 */
public final class GetForumPostDetail_Factory implements Factory<GetForumPostDetail> {
    private final MembersInjector<GetForumPostDetail> membersInjector;

    private final Provider<ForumPostRepository> forumPostRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetForumPostDetail_Factory(
            MembersInjector<GetForumPostDetail> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.forumPostRepositoryProvider = forumPostRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetForumPostDetail get() {
        // The use case's execute calls methods on the repository, executor and thread it was built
        // with, so none of the three providers may yield null. injectMembers returns the object it
        // was given, which is why its result is returned directly.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetForumPostDetail(
                        forumPostRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetForumPostDetail> create(
            MembersInjector<GetForumPostDetail> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetForumPostDetail_Factory(
                membersInjector, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
