/*
 * Provides a Dagger binding that builds the offline-content use case from the repository and the
 * two thread abstractions, kept for the activity scope and injectable only through the
 * offlineContent qualifier.
 */
package com.galvatro.feature.offlineAccess.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OfflineAccessModule {

    @PerActivity
    @Provides
    @Named("offlineContent")
    fun provideOfflineContentUseCase(offlineAccessRepository: OfflineAccessRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): OfflineContentUseCase {
        // Nullable arguments are passed through as given.
        return OfflineContentUseCase(offlineAccessRepository, threadExecutor, postExecutionThread)
    }
}
