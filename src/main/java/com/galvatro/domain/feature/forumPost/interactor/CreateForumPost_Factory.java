/*
 * Supplies Dagger with CreateForumPost objects. The constructor only stores the members injector
 * and three providers. On get(), the repository, thread executor and post-execution thread are
 * read from those providers, passed to the CreateForumPost constructor in that order, and the new
 * object then goes through the members injector before it is returned. The providers are queried
 * again on every get(), so whether two instances share a dependency is decided by that
 * dependency's binding, not by this class.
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
 * Dagger factory for CreateForumPost. Every get() call constructs a new instance.
 */
public final class CreateForumPost_Factory implements Factory<CreateForumPost> {
    private final MembersInjector<CreateForumPost> membersInjector;

    private final Provider<ForumPostRepository> forumPostRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateForumPost_Factory(
            MembersInjector<CreateForumPost> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.forumPostRepositoryProvider = forumPostRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CreateForumPost get() {
        // Construction has to come first because member injection works on an existing object. The
        // three provider calls run in argument order: repository, executor, thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CreateForumPost(
                        forumPostRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CreateForumPost> create(
            MembersInjector<CreateForumPost> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateForumPost_Factory(
                membersInjector, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
