/*
 * Dagger module that tells the graph how to build a WebRiskUseCase from a repository and two
 * executors.
 */
package com.galvatro.feature.webrisk.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository

import dagger.Module
import dagger.Provides

@Module
class WebRiskModule {

    /**
     * Carries no scope annotation, so each request gets a new use case; the nullable parameters
     * are passed through as they are, with no null check here.
     */
    @Provides
    fun provideWebRiskUseCase(webRiskRepository: WebRiskRepository?,
                              threadExecutor: ThreadExecutor?,
                              postExecutionThread: PostExecutionThread?): WebRiskUseCase {
        return WebRiskUseCase(webRiskRepository, threadExecutor, postExecutionThread)
    }
}
