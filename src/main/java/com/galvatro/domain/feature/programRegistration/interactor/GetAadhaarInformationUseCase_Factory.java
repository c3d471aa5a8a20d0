/*
 * Supplies GetAadhaarInformationUseCase instances to the dependency graph. The constructor or
 * create() stores one members injector and three providers. Each get() then pulls a thread
 * executor, a post-execution thread and a program registration repository from those providers. It
 * passes them to the use case constructor in that order and runs member injection on the result
 * before returning it. Nothing is cached, so two get() calls yield two distinct use cases.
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
 * Dagger factory for GetAadhaarInformationUseCase. Every get() call constructs a new instance.
 */
public final class GetAadhaarInformationUseCase_Factory implements Factory<GetAadhaarInformationUseCase> {
    /**
     * Runs on every new instance after construction, so any injected fields or methods of the use
     * case are filled before get() returns it.
     */
    private final MembersInjector<GetAadhaarInformationUseCase> membersInjector;

    /**
     * Queried anew on each get(); whether callers share one executor depends on how this provider
     * is bound, not on this factory.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<ProgramRegistrationRepository> mProgramRegistrationRepositoryProvider;

    public GetAadhaarInformationUseCase_Factory(
            MembersInjector<GetAadhaarInformationUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProgramRegistrationRepository> mProgramRegistrationRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mProgramRegistrationRepositoryProvider = mProgramRegistrationRepositoryProvider;
    }

    @Override
    public GetAadhaarInformationUseCase get() {
        // Providers are read left to right at call time, and injectMembers hands back the same
        // object it was given, already injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAadhaarInformationUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mProgramRegistrationRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAadhaarInformationUseCase> create(
            MembersInjector<GetAadhaarInformationUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProgramRegistrationRepository> mProgramRegistrationRepositoryProvider) {
        return new GetAadhaarInformationUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mProgramRegistrationRepositoryProvider);
    }
}
