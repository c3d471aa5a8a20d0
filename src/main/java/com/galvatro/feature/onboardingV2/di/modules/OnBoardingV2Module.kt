/*
 * Supplies activity-scoped onboarding use cases to a Dagger graph. Each provider takes one
 * repository plus a ThreadExecutor and a PostExecutionThread from the graph and passes all three,
 * in that order, to the use case constructor. The onboarding, user and video-publishing
 * repositories each feed different providers. No provider depends on another use case, so they can
 * be resolved in any order.
 */
package com.galvatro.feature.onboardingV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides

/**
 * The class has no fields or constructor arguments, so each provider's result depends only on its
 * injected parameters.
 */
@Module
class OnBoardingV2Module {

    /**
     * Dagger keys bindings by return type, not method name, so a second provider of
     * GetOnBoardingInitialData in the same component would be a duplicate-binding error.
     */
    @PerActivity
    @Provides
    fun provideGetOnBoardingInitialDataUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetOnBoardingInitialData {
        // Arguments are positional: repository, thread executor, post-execution thread. Nullable
        // parameters are forwarded unchecked, so null handling rests with the constructor.
        return GetOnBoardingInitialData(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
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
     * Construction matches the other onboarding providers; only the returned type differs, and
     * that type is what Dagger uses to pick this method.
     */
    @PerActivity
    @Provides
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
     * Changing this parameter list needs no change at injection sites, since they depend only on
     * the returned use case type.
     */
    @PerActivity
    @Provides
    fun provideGetOccupationCollectionUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetOccupationCollectionUseCase {
        return GetOccupationCollectionUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The repository parameter type decides which binding Dagger supplies; switching it to another
     * repository type changes the data source without touching callers.
     */
    @PerActivity
    @Provides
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
     * A Kotlin constructor call cannot return null, so this binding is never null even though its
     * inputs are declared nullable.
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

    /**
     * Takes UserRepository rather than OnBoardingRepository, while the executor pair stays the
     * same as in the other providers.
     */
    @PerActivity
    @Provides
    fun provideGetUserProfileUseCase(
        userRepository: UserRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetUserProfile {
        return GetUserProfile(
            userRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Shares the UserRepository key with the provider above, but the two get the same repository
     * instance only if that binding is scoped.
     */
    @PerActivity
    @Provides
    fun provideUpdateProfileInfoUseCase(
        userRepository: UserRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UpdateProfileInfo {
        return UpdateProfileInfo(
            userRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The nullable parameter types still require a binding for each type in the graph; if one is
     * missing, the component fails to compile.
     */
    @PerActivity
    @Provides
    fun provideGetTaxonomyTopicUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetTaxonomyTopicUseCase {
        return GetTaxonomyTopicUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Custom topic lookup and creation come from separate providers, so each gets its own scoped
     * instance even though both wrap the onboarding repository.
     */
    @PerActivity
    @Provides
    fun provideGetCustomTopicUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetCustomTopicUseCase {
        return GetCustomTopicUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSearchTopics {
        return GetSearchTopics(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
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

    /**
     * Sending and verifying OTP come from separate providers, so the two use cases are distinct
     * objects even within one activity.
     */
    @PerActivity
    @Provides
    fun provideSendOtpUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): SendOtpUseCase {
        return SendOtpUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    fun provideSearchPinCodeUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): SearchPinCodeUseCase {
        return SearchPinCodeUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Uses the same repository binding type as SendOtpUseCase; whether they share an instance
     * depends on how OnBoardingRepository is scoped.
     */
    @PerActivity
    @Provides
    fun provideVerifyOtpUseCase(
        onBoardingRepository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): VerifyOtpUseCase {
        return VerifyOtpUseCase(
            onBoardingRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Built over PublishVideoStreamRepository instead of the onboarding repository, so that
     * binding must also be available in this module's component.
     */
    @PerActivity
    @Provides
    fun provideGetS3BucketConfigurationUseCase(
        publishVideoStreamRepository: PublishVideoStreamRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetS3BucketConfiguration {
        return GetS3BucketConfiguration(
            publishVideoStreamRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Together with the configuration provider above, this is one of only two bindings here built
     * on PublishVideoStreamRepository rather than the onboarding or user repositories.
     */
    @PerActivity
    @Provides
    fun provideUploadVideoToS3BucketUseCase(
        publishVideoStreamRepository: PublishVideoStreamRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UploadVideoToS3Bucket {
        return UploadVideoToS3Bucket(
            publishVideoStreamRepository,
            threadExecutor,
            postExecutionThread
        )
    }
}
