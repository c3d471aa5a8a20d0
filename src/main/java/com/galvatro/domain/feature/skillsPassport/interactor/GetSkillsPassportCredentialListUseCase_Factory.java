/*
 * Produces GetSkillsPassportCredentialListUseCase instances for Dagger. Each get() draws a
 * SkillsPassportRepository, a ThreadExecutor and a PostExecutionThread from the providers, passes
 * them to the use case constructor in that order, and runs the members injector on the result
 * before handing it back. The providers are asked on every call, so sharing of these collaborators
 * between use case objects is decided by the providers' scoping. The static create method builds
 * the factory from the same four arguments.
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
 * Dagger factory for GetSkillsPassportCredentialListUseCase. Every get() call constructs a new instance.
 */
public final class GetSkillsPassportCredentialListUseCase_Factory implements Factory<GetSkillsPassportCredentialListUseCase> {
    /**
     * Member injection is applied to each new use case after construction, so it can rely on the
     * constructor dependencies already being present.
     */
    private final MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector;

    private final Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSkillsPassportCredentialListUseCase_Factory(
            MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector,
            Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.skillsPassportRepositoryProvider = skillsPassportRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetSkillsPassportCredentialListUseCase get() {
        // MembersInjectors.injectMembers runs membersInjector on the fresh object and returns it.
        // The three provider lookups happen in argument order before the constructor runs, so a
        // provider that fails stops construction before any object exists.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSkillsPassportCredentialListUseCase(
                        skillsPassportRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSkillsPassportCredentialListUseCase> create(
            MembersInjector<GetSkillsPassportCredentialListUseCase> membersInjector,
            Provider<SkillsPassportRepository> skillsPassportRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The returned factory stores the providers without calling them, so no repository or
        // executor is created until get() is first called.
        return new GetSkillsPassportCredentialListUseCase_Factory(
                membersInjector, skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
