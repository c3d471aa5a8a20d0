/*
 * Supplies two pathway-list use cases to an activity-scoped component, and builds each from the
 * same three inputs: the pathway repository, the thread executor and the post-execution thread.
 * The @PerActivity scope lets the component keep one instance of each for every component
 * instance.
 */
package com.galvatro.feature.pathway.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList
import com.galvatro.domain.feature.pathways.repository.PathwayRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Pathway lists: the organisation's pathways, and the pathways a card can be added to.
 */
@Module
class PathwayModule {
    @PerActivity
    @Provides
    @Named("getPathways")
    fun provideGetPathwayListUseCase(pathwayRepository: PathwayRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetPathwayList {
        return GetPathwayList(pathwayRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getPathwayList")
    fun providePathwayListUseCase(pathwayRepository: PathwayRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetAddablePathwayListUseCase {
        return GetAddablePathwayListUseCase(pathwayRepository, threadExecutor, postExecutionThread)
    }
}
