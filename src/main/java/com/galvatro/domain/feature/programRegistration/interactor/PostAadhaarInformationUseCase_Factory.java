/*
 * Builds a fresh PostAadhaarInformationUseCase on each get() call. It holds a members injector
 * plus providers for the thread executor, the post-execution thread and the program registration
 * repository. get() reads the three providers and hands their values to the use case constructor
 * in that order. It then passes the new object through member injection and returns it. Nothing is
 * cached, so every caller gets its own use case and therefore its own subscription set.
 */
package com.galvatro.domain.feature.programRegistration.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostAadhaarInformationUseCase. Every get() call constructs a new instance.
 */
public final class PostAadhaarInformationUseCase_Factory implements Factory<PostAadhaarInformationUseCase> {
    /**
     * Applied to each new instance after the constructor runs; any field or method injection
     * declared on the use case happens here.
     */
    private final MembersInjector<PostAadhaarInformationUseCase> membersInjector;

    /**
     * Read once per get(); whether instances share one executor is decided by this provider's
     * binding.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

    public PostAadhaarInformationUseCase_Factory(
            MembersInjector<PostAadhaarInformationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.programRegistrationRepositoryProvider = programRegistrationRepositoryProvider;
    }

    @Override
    public PostAadhaarInformationUseCase get() {
        // Provider lookups happen here at call time, not when the factory is created, so a
        // provider that throws makes get() throw.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostAadhaarInformationUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        programRegistrationRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostAadhaarInformationUseCase> create(
            MembersInjector<PostAadhaarInformationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider) {
        return new PostAadhaarInformationUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, programRegistrationRepositoryProvider);
    }
}
