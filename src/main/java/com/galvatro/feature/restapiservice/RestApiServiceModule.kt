/*
 * Dagger module that builds the RestApiServiceRequest use case from the injected repository,
 * worker executor and post-execution thread. It binds the result under the qualifier
 * "initializeRestApiService", so injection sites must ask for that name.
 */
package com.galvatro.feature.restapiservice

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class RestApiServiceModule {

    @PerActivity
    @Provides
    @Named("initializeRestApiService")
    fun provideRestApiServiceRequestUseCase(
        restApiServiceRepository: RestApiServiceRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): RestApiServiceRequest {
        return RestApiServiceRequest(restApiServiceRepository, threadExecutor, postExecutionThread)
    }

}
