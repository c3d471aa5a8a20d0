/*
 * Dagger module that provides one AnalyseUseCase per activity scope. It builds the use case from
 * an AnalyseRepository and the two executor types, which Dagger must be able to supply.
 */
package com.galvatro.feature.analyse.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase
import dagger.Module
import dagger.Provides

@Module
class AnalyseModule {

    @PerActivity
    @Provides
    fun provideAnalyseUseCase(projectDetailV2Repository: AnalyseRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : AnalyseUseCase {
        // The constructor takes the executors first and the repository last, the reverse of this
        // method's parameter order.
        return AnalyseUseCase(threadExecutor, postExecutionThread, projectDetailV2Repository)
    }
}
