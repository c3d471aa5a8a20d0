/*
 * Supplies the search topics use case to the activity-scoped profile component. It is built from
 * the onboarding repository and the two executors, and one instance is kept per component.
 */
package com.galvatro.feature.userProfileV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import dagger.Module
import dagger.Provides

@Module
class UserProfileV2Module {

    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSearchTopics {
        // Arguments are passed in the order repository, worker executor, post-execution thread,
        // and the nullable parameters are forwarded as they are.
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
