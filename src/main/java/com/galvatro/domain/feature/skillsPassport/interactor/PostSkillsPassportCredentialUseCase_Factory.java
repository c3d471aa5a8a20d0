/*
 * Builds PostSkillsPassportCredentialUseCase objects for Dagger. get() asks the providers for a
 * SkillsPassportRepository, a ThreadExecutor and a PostExecutionThread, which matches the use case
 * constructor's parameter order. It then passes the new object through the members injector before
 * returning it. The constructor passes both threading objects to its UseCase superclass and also
 * keeps them, because execute builds its schedulers from them. The providers are queried on every
 * call, so their scoping decides what is shared.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostSkillsPassportCredentialUseCase. Every get() call constructs a new instance.
 */
public final class PostSkillsPassportCredentialUseCase_Factory implements Factory<PostSkillsPassportCredentialUseCase> {
    /**
     * This runs after the constructor, so its injection is added to a use case whose repository
     * and threading fields are already final and set.
     */
    private final MembersInjector<PostSkillsPassportCredentialUseCase> membersInjector;

    private final Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostSkillsPassportCredentialUseCase_Factory(
            MembersInjector<PostSkillsPassportCredentialUseCase> membersInjector,
            Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.skillsPassportRepositoryProvider = skillsPassportRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostSkillsPassportCredentialUseCase get() {
        // injectMembers hands the new object to membersInjector and returns the same object. Each
        // returned use case starts with its own empty CompositeSubscription, so unsubscribe on one
        // instance never cancels requests made through another.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostSkillsPassportCredentialUseCase(
                        skillsPassportRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostSkillsPassportCredentialUseCase> create(
            MembersInjector<PostSkillsPassportCredentialUseCase> membersInjector,
            Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PostSkillsPassportCredentialUseCase_Factory(
                membersInjector, skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
