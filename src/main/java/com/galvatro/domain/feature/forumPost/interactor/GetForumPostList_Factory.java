/*
 * Builds GetForumPostList use cases for Dagger. The stored providers are asked, on each get(), for
 * the forum repository, the thread executor and the post-execution thread. These are passed in
 * that order to the use case's constructor, and the new object is then run through the members
 * injector. Whether successive use cases share those dependencies depends on how the providers are
 * bound.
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
 * Dagger factory for GetForumPostList. Every get() call constructs a new instance.
 */
public final class GetForumPostList_Factory implements Factory<GetForumPostList> {
    private final MembersInjector<GetForumPostList> membersInjector;

    private final Provider<ForumPostRepository> forumPostRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetForumPostList_Factory(
            MembersInjector<GetForumPostList> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.forumPostRepositoryProvider = forumPostRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetForumPostList get() {
        // Member injection follows construction because it needs an existing object. injectMembers
        // returns that same object, so its result is the value of get(). The use case later calls
        // methods on all three arguments in execute, so the providers must not return null.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetForumPostList(
                        forumPostRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetForumPostList> create(
            MembersInjector<GetForumPostList> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the interface type, so callers see only Factory<GetForumPostList>.
        return new GetForumPostList_Factory(
                membersInjector, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
