/*
 * Adapts ApplicationModule.provideCardCommentsRepository into a Factory for the domain
 * CommentsRepository interface, feeding it the CommentDataRepository from a separate provider. Its
 * only state is the two constructor arguments.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardCommentsRepositoryFactory
        implements Factory<CommentsRepository> {
    private final ApplicationModule module;

    /**
     * Called on every get, so whether one data repository is reused depends on this provider.
     */
    private final Provider<CommentDataRepository> repositoryProvider;

    public ApplicationModule_ProvideCardCommentsRepositoryFactory(ApplicationModule module,
                                                                  Provider<CommentDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CommentsRepository get() {
        // The data repository is fetched first and handed to the module; a null return throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideCardCommentsRepository(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same module and provider.
     */
    public static Factory<CommentsRepository> create(ApplicationModule module,
                                                     Provider<CommentDataRepository> repositoryProvider) {
        return new ApplicationModule_ProvideCardCommentsRepositoryFactory(module,
                repositoryProvider);
    }
}
