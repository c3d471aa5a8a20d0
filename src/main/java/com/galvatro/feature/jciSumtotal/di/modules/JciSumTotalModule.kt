/*
 * Supplies the two JciSumTotal use cases to the activity-scoped component. Each is built from the
 * same repository, thread executor and post-execution thread. Both methods are @PerActivity, so
 * one component instance hands out one shared instance of each use case.
 */
package com.galvatro.feature.jciSumtotal.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase

import dagger.Module
import dagger.Provides

@Module
class JciSumTotalModule {

    @PerActivity
    @Provides
    fun provideJciSumTotalAccessTokenUseCase(jciSumTotalRepository: JciSumTotalRepository?,
                                             threadExecutor: ThreadExecutor?,
                                             postExecutionThread: PostExecutionThread?): GetJciSumTotalAccessTokenUseCase {
        // The use-case constructor takes the executor, then the post-execution thread, then the
        // repository, which is not the order of this method's parameters. The nullable inputs are
        // passed on with no null check here.
        return GetJciSumTotalAccessTokenUseCase(threadExecutor, postExecutionThread, jciSumTotalRepository)
    }

    @PerActivity
    @Provides
    fun provideGetJciSumTotalActivityDetailUseCase(jciSumTotalRepository: JciSumTotalRepository?,
                                                   threadExecutor: ThreadExecutor?,
                                                   postExecutionThread: PostExecutionThread?): GetJciSumTotalActivityDetailUseCase {
        // Same argument order as the access-token use case; only the class built differs.
        return GetJciSumTotalActivityDetailUseCase(threadExecutor, postExecutionThread, jciSumTotalRepository)
    }
}
