/*
 * Supplies the use case objects the onboarding fragments depend on. Every provider takes a
 * repository, a ThreadExecutor and a PostExecutionThread from the graph and passes them, in that
 * order, to the use case constructor. The repository is OnBoardingRepository for most of them,
 * UserRepository for GetUserProfile and UpdateProfileInfo, and PublishVideoStreamRepository for
 * GetS3BucketConfiguration and UploadVideoToS3Bucket. All providers are @PerActivity, so within
 * one OnBoardingV5Component every fragment asking for the same use case type gets the same
 * instance. The class has a no-argument constructor, so Dagger can create the module itself when
 * none is given to the builder.
 */
package com.galvatro.feature.onboardingPicasso.di.modules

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
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase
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
 * Dagger 2 module for Activity
 */
@Module
class OnBoardingV5Module {

    /**
     * The binding is scoped to the component instance. Dagger creates this object on first request
     * and returns the cached one afterwards, so if the use case holds state, fragments injected
     * through one OnBoardingV5Component share it.
     */
    @PerActivity
    @Provides
    fun provideCreateCustomTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): CreateCustomTopicUseCase {
        // Kotlin inserts no null check on the nullable parameters, so whatever the graph hands
        // over is passed straight to the constructor.
        return CreateCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Dagger matches these parameters by type. OnBoardingRepository is not bound in this class, so
     * it has to come from ActivityModule or from a provision method on ApplicationComponent.
     */
    @PerActivity
    @Provides
    fun provideGetCustomTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                     threadExecutor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?): GetCustomTopicUseCase {
        return GetCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetOccupationCollectionUseCase(onBoardingRepository: OnBoardingRepository?,
                                              threadExecutor: ThreadExecutor?,
                                              postExecutionThread: PostExecutionThread?): GetOccupationCollectionUseCase {
        return GetOccupationCollectionUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Dagger ignores the method name; what fragments receive is keyed by GetOnBoardingInitialData,
     * the class actually constructed.
     */
    @PerActivity
    @Provides
    fun provideGetOnBoardingInitialDataUseCase(onBoardingRepository: OnBoardingRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): GetOnBoardingInitialData {
        return GetOnBoardingInitialData(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Nothing is built when the component is created. This runs only when an injected fragment, or
     * another binding, first asks for GetOnBoardingInterestsUseCase.
     */
    @PerActivity
    @Provides
    fun provideGetOnBoardingInterestsUseCase(onBoardingRepository: OnBoardingRepository?,
                                             threadExecutor: ThreadExecutor?,
                                             postExecutionThread: PostExecutionThread?): GetOnBoardingInterestsUseCase {
        return GetOnBoardingInterestsUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The method name says GetOnBoardingPwcRecords, but the type built and bound is
     * OnBoardingPwcRecordsUseCase, so injection sites must request that type.
     */
    @PerActivity
    @Provides
    fun provideGetOnBoardingPwcRecordsUseCase(onBoardingRepository: OnBoardingRepository?,
                                              threadExecutor: ThreadExecutor?,
                                              postExecutionThread: PostExecutionThread?): OnBoardingPwcRecordsUseCase {
        return OnBoardingPwcRecordsUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetOnBoardingSuggestedExpertiseUseCase(onBoardingRepository: OnBoardingRepository?,
                                                      threadExecutor: ThreadExecutor?,
                                                      postExecutionThread: PostExecutionThread?): GetOnBoardingSuggestedExpertise {
        return GetOnBoardingSuggestedExpertise(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unlike the onboarding providers, this one takes PublishVideoStreamRepository, which must
     * likewise be resolvable from ActivityModule or ApplicationComponent, or the component will
     * not compile.
     */
    @PerActivity
    @Provides
    fun provideGetS3BucketConfigurationUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): GetS3BucketConfiguration {
        return GetS3BucketConfiguration(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * If ThreadExecutor or PostExecutionThread is unscoped where it is bound, each provider here
     * receives its own instance. The use case instance itself is still shared for the activity.
     */
    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?,
                                      threadExecutor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?): GetSearchTopics {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Because the object is built by hand here, any change to GetTaxonomyTopicUseCase's
     * constructor parameters has to be mirrored in this call.
     */
    @PerActivity
    @Provides
    fun provideGetTaxonomyTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                       threadExecutor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?): GetTaxonomyTopicUseCase {
        return GetTaxonomyTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This draws on UserRepository rather than OnBoardingRepository, and like the other
     * repositories it must be bound outside this module.
     */
    @PerActivity
    @Provides
    fun provideGetUserProfileUseCase(userRepository: UserRepository?,
                                     threadExecutor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?): GetUserProfile {
        return GetUserProfile(userRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideSearchPinCodeUseCase(onBoardingRepository: OnBoardingRepository?,
                                    threadExecutor: ThreadExecutor?,
                                    postExecutionThread: PostExecutionThread?): SearchPinCodeUseCase {
        return SearchPinCodeUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideSendOtpEtisalatUseCase(onBoardingRepository: OnBoardingRepository?,
                                      threadExecutor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?): SendOtpEtisalatUseCase {
        return SendOtpEtisalatUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * SendOtpUseCase is its own binding key, separate from the similar provider above, so a
     * fragment receives whichever of the two types it declares.
     */
    @PerActivity
    @Provides
    fun provideSendOtpUseCase(onBoardingRepository: OnBoardingRepository?,
                              threadExecutor: ThreadExecutor?,
                              postExecutionThread: PostExecutionThread?): SendOtpUseCase {
        return SendOtpUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is the second provider built on UserRepository. It and GetUserProfile share one
     * repository instance only if that repository's binding is scoped.
     */
    @PerActivity
    @Provides
    fun provideUpdateProfileInfoUseCase(userRepository: UserRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): UpdateProfileInfo {
        return UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideUpdateUserInfoOnBoardingUseCase(onBoardingRepository: OnBoardingRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): UpdateUserInfoOnBoarding {
        return UpdateUserInfoOnBoarding(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This takes OnBoardingRepository, not UserRepository, even though the type name mentions the
     * user profile.
     */
    @PerActivity
    @Provides
    fun provideUpdateUserProfileAdditionalInfoUseCase(onBoardingRepository: OnBoardingRepository?,
                                                      threadExecutor: ThreadExecutor?,
                                                      postExecutionThread: PostExecutionThread?): UpdateUserProfileAdditionalInfoUseCase {
        return UpdateUserProfileAdditionalInfoUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideUploadVideoToS3BucketUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?,
                                            threadExecutor: ThreadExecutor?,
                                            postExecutionThread: PostExecutionThread?): UploadVideoToS3Bucket {
        return UploadVideoToS3Bucket(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideVerifyOtpEtisalatUseCase(onBoardingRepository: OnBoardingRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): VerifyOtpEtisalatUseCase {
        return VerifyOtpEtisalatUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Removing a provider here breaks compilation only if some injected fragment or other binding
     * still requests its type, because unused bindings are not an error in Dagger.
     */
    @PerActivity
    @Provides
    fun provideVerifyOtpUseCase(onBoardingRepository: OnBoardingRepository?,
                                threadExecutor: ThreadExecutor?,
                                postExecutionThread: PostExecutionThread?): VerifyOtpUseCase {
        return VerifyOtpUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
