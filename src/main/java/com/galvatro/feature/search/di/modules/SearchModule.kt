/*
 * Dagger module that creates the InitialSearchResultUseCase from the search repository, worker
 * executor and post-execution thread. It binds the use case under the qualifier "initialSearch",
 * kept once per @PerActivity component such as SearchComponent.
 */
package com.galvatro.feature.search.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase
import com.galvatro.domain.feature.search.repository.SearchRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SearchModule {

    @PerActivity
    @Provides
    @Named("initialSearch")
    fun provideInitialSearchResultUseCase(
        searchRepository: SearchRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): InitialSearchResultUseCase {
        return InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread)
    }
}
