/*
 * Dagger module that builds a LaunchDarklyUseCase from an injected repository, thread executor and
 * post-execution thread, and provides it under the name "LaunchDarklyUseCase" at activity scope.
 */
package com.galvatro.feature.launchDarkly.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LaunchDarklyModule {

    @PerActivity
    @Provides
    @Named("LaunchDarklyUseCase")
    fun provideLaunchDarklyUseCase(launchDarklyRepository: LaunchDarklyRepository?,
                                   threadExecutor: ThreadExecutor?,
                                   postExecutionThread: PostExecutionThread?):LaunchDarklyUseCase{
        // All three nullable arguments are passed through unchanged, with no null check here.
        return  LaunchDarklyUseCase(launchDarklyRepository,threadExecutor,postExecutionThread)
    }
}
