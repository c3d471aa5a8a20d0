/*
 * Dagger module that builds the use case for the custom home tab's course list. It takes a
 * repository, a thread executor and a post-execution thread, keeps one use case per activity, and
 * binds it under a string qualifier.
 */
package com.galvatro.feature.homeCustomTab.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Suppress("unused")
@Module
class HomeCustomTabModule {

    @Provides
    @PerActivity
    @Named("getHomeCustomTabItemLis")
    fun provideGetHomeCustomTabItemListUseCase(
        homeCustomTabRepository: HomeCustomTabRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetHomeCustomTabItemList {
        return GetHomeCustomTabItemList(homeCustomTabRepository, threadExecutor, postExecutionThread)
    }

}
