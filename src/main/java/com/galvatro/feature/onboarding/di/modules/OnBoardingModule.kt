/*
 * Builds the onboarding use cases for one activity's Dagger graph. Each provider takes a
 * repository, a ThreadExecutor and a PostExecutionThread from the graph and passes them, in that
 * order, to the use case constructor. All of them use OnBoardingRepository except the user-profile
 * provider, which takes UserRepository. Every provider is PerActivity, so within one component
 * instance each use case is built once and shared by every class injected from it. The first four
 * providers are unqualified; the other eight carry @Named, and an injection site must use the same
 * name to receive them.
 */
package com.galvatro.feature.onboarding.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OnBoardingModule {

    /**
     * Unqualified, so an injection site asks for GetOnBoardingInitialData by type alone. Because
     * of the scope, every fragment in one component receives the same instance.
     */
    @PerActivity
    @Provides
    fun provideGetOnBoardingInitialDataUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetOnBoardingInitialData {
        return GetOnBoardingInitialData(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The repository is handed over as is; these providers add no defaults and no null checks of
     * their own.
     */
    @PerActivity
    @Provides
    fun provideGetUserProfileAdditionalInfoUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetUserProfileAdditionalInfoUseCase {
        return GetUserProfileAdditionalInfoUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This update use case is scoped like the read use cases, so every consumer in the activity
     * shares one instance.
     */
    @PerActivity
    @Provides
    fun provideUpdateUserInfoOnBoardingUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UpdateUserInfoOnBoarding {
        return UpdateUserInfoOnBoarding(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    fun provideUpdateUserProfileAdditionalInfoUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UpdateUserProfileAdditionalInfoUseCase {
        return UpdateUserProfileAdditionalInfoUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    @Named("getOnBoardingInterests")
    fun provideGetOnBoardingInterestsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetOnBoardingInterestsUseCase {
        return GetOnBoardingInterestsUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The name here is getSuggestedExpertise, which is not the same as the class name
     * GetOnBoardingSuggestedExpertise, so injection sites must use the qualifier string.
     */
    @PerActivity
    @Provides
    @Named("getSuggestedExpertise")
    fun provideGetOnBoardingSuggestedExpertiseUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetOnBoardingSuggestedExpertise {
        return GetOnBoardingSuggestedExpertise(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Same argument order as the other providers, only written on one line.
     */
    @PerActivity
    @Provides
    @Named("getSearchTopics")
    fun provideGetSearchTopicsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSearchTopics {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Here too the qualifier is a shorter form of the class name: getTaxonomyTopic for
     * GetTaxonomyTopicUseCase.
     */
    @PerActivity
    @Provides
    @Named("getTaxonomyTopic")
    fun provideGetTaxonomyTopicUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetTaxonomyTopicUseCase {
        return GetTaxonomyTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is the only provider here that needs UserRepository. If nothing in the component's
     * graph binds that type, Dagger reports a missing binding at compile time.
     */
    @PerActivity
    @Provides
    @Named("getUserProfile")
    fun provideGetUserProfileUseCase(
        userRepository: UserRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetUserProfile {
        return GetUserProfile(userRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier getOnBoardingPwcRecords drops the UseCase suffix of the class name.
     */
    @PerActivity
    @Provides
    @Named("getOnBoardingPwcRecords")
    fun provideGetOnBoardingPwcRecordsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): OnBoardingPwcRecordsUseCase {
        return OnBoardingPwcRecordsUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Unlike most of the names above, this qualifier keeps the UseCase suffix:
     * "createCustomTopicUseCase", not "createCustomTopic".
     */
    @PerActivity
    @Provides
    @Named("createCustomTopicUseCase")
    fun provideCreateCustomTopicUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): CreateCustomTopicUseCase {
        return CreateCustomTopicUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Like the previous provider, the qualifier includes the UseCase suffix, so an injection site
     * using "getCustomTopic" would not match this binding.
     */
    @PerActivity
    @Provides
    @Named("getCustomTopicUseCase")
    fun provideGetCustomTopicUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetCustomTopicUseCase {
        return GetCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
