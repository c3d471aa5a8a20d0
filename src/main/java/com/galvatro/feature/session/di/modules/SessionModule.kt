/*
 * Dagger module that provides a SessionRequest under the name "setSessionRequest", built from the
 * session repository and the thread executors that the graph supplies.
 */
package com.galvatro.feature.session.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.session.interactor.SessionRequest
import com.galvatro.domain.feature.session.repository.SessionRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SessionModule {

    /**
     * With PerActivity scope, one SessionRequest is shared by everything injected from the same
     * component.
     */
    @PerActivity
    @Provides
    @Named("setSessionRequest")
    fun provideSetSessionRequestUseCase(
        sessionRepository: SessionRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): SessionRequest {
        return SessionRequest(
            sessionRepository, threadExecutor, postExecutionThread
        )
    }
}
