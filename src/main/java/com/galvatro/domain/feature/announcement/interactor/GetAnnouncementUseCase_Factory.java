/*
 * Dagger factory for GetAnnouncementUseCase. Each get() call takes a value from the executor,
 * post-execution thread and AnnouncementRepository Providers, calls the constructor with them, and
 * passes the object through the MembersInjector before returning it. The factory holds no state
 * beyond its four injected references, so one instance can serve any number of get() calls.
 */
package com.galvatro.domain.feature.announcement.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetAnnouncementUseCase. Every get() call constructs a new instance.
 */
public final class GetAnnouncementUseCase_Factory implements Factory<GetAnnouncementUseCase> {
    /**
     * Receives the use case only after its constructor has finished, so member injection never
     * sees a half-built object.
     */
    private final MembersInjector<GetAnnouncementUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<AnnouncementRepository> announcementRepositoryProvider;

    public GetAnnouncementUseCase_Factory(
            MembersInjector<GetAnnouncementUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AnnouncementRepository> announcementRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    @Override
    public GetAnnouncementUseCase get() {
        // Constructor arguments go executor first, then post-execution thread, then repository, as
        // GetAnnouncementUseCase's constructor requires. The factory constructor and create() take
        // the Providers in that same order, after the MembersInjector.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAnnouncementUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        announcementRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAnnouncementUseCase> create(
            MembersInjector<GetAnnouncementUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AnnouncementRepository> announcementRepositoryProvider) {
        return new GetAnnouncementUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, announcementRepositoryProvider);
    }
}
