/*
 * Supplies a new GetEnrolledCourseEventsUseCase on every get(). It reads a ThreadExecutor, a
 * PostExecutionThread and an MKPCourseDetailRepository from providers, in that order, and passes
 * them to the constructor before the members injector completes the object. Its shape matches the
 * enrolment factory above: the same three dependency types come in the same positions, differing
 * only in the class built.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetEnrolledCourseEventsUseCase. Every get() call constructs a new instance.
 */
public final class GetEnrolledCourseEventsUseCase_Factory implements Factory<GetEnrolledCourseEventsUseCase> {
    /**
     * Applied to every instance after construction, for injection the constructor does not handle.
     */
    private final MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector;

    /**
     * Provides the first constructor argument.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Provides the MKPCourseDetailRepository that fills the constructor's third parameter.
     */
    private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

    /**
     * Keeps the providers without using them, so constructing this factory triggers no dependency
     * creation.
     */
    public GetEnrolledCourseEventsUseCase_Factory(
            MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
    }

    @Override
    public GetEnrolledCourseEventsUseCase get() {
        // The providers are asked again on every call, so any change in what they return is
        // reflected in the next instance built. The returned object is the one passed through
        // member injection.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetEnrolledCourseEventsUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mkpCourseDetailRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetEnrolledCourseEventsUseCase> create(
            MembersInjector<GetEnrolledCourseEventsUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
        // Returns the factory as its Factory interface, with the arguments in constructor order.
        return new GetEnrolledCourseEventsUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
    }
}
