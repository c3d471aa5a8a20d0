/*
 * Dagger module that builds the GetAnnouncementUseCase that AnnouncementPresenter's injected
 * constructor asks for. PerActivity scoping means one instance is shared within a component.
 */
package com.galvatro.feature.announcement.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import dagger.Module
import dagger.Provides

@Module
class AnnouncementModule {

    @PerActivity
    @Provides
    fun provideGetAnnouncementUseCase(announcementRepository: AnnouncementRepository, threadExecutor: ThreadExecutor,
                            postExecutionThread: PostExecutionThread): GetAnnouncementUseCase {
        // The arguments go executor, post-execution thread, then repository, which is not the
        // parameter order, so keep them matched to the use case's constructor.
        return GetAnnouncementUseCase(threadExecutor, postExecutionThread, announcementRepository)
    }
}
