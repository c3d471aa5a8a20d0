/*
 * Produces EnrollCourseEventUseCase objects by drawing a ThreadExecutor, a PostExecutionThread and
 * an MKPCourseDetailRepository from three providers in that order. These are passed to the use
 * case's constructor, and the members injector then finishes the new object. Apart from the four
 * final references it is built with, the factory keeps nothing between calls, so each get() stands
 * alone.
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
 * Dagger factory for EnrollCourseEventUseCase. Every get() call constructs a new instance.
 */
public final class EnrollCourseEventUseCase_Factory implements Factory<EnrollCourseEventUseCase> {
    /**
     * Fills any injection points of EnrollCourseEventUseCase that lie outside its constructor,
     * once the object exists.
     */
    private final MembersInjector<EnrollCourseEventUseCase> membersInjector;

    /**
     * Supplies the executor used as the first constructor argument.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Supplies the MKPCourseDetailRepository, which the constructor takes last.
     */
    private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

    /**
     * Only records the references; resolution waits until get().
     */
    public EnrollCourseEventUseCase_Factory(
            MembersInjector<EnrollCourseEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
    }

    @Override
    public EnrollCourseEventUseCase get() {
        // Each call builds a new EnrollCourseEventUseCase. A failure in any provider or in the
        // constructor propagates out, and the members injector is then never invoked.
        return MembersInjectors.injectMembers(
                membersInjector,
                new EnrollCourseEventUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mkpCourseDetailRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<EnrollCourseEventUseCase> create(
            MembersInjector<EnrollCourseEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
        // Forwards to the constructor with the arguments in their declared positions.
        return new EnrollCourseEventUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, mkpCourseDetailRepositoryProvider);
    }
}
