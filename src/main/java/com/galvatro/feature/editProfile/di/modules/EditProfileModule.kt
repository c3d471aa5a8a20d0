/*
 * Declares six bindings marked PerActivity, each building one use case from a repository plus the
 * shared ThreadExecutor and PostExecutionThread. Every method constructs a new object on each
 * call. The one-per-component sharing comes from the component wrapping each method's factory in
 * DoubleCheck, and the component passes one EditProfileModule instance to all six factories.
 */
package com.galvatro.feature.editProfile.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository

import dagger.Module
import dagger.Provides

/**
 * What the profile editor needs besides the user and file modules: the upload bucket and video upload for the profile video, topic search for skills, the insight (card) creation, and mobile verification by one-time password.
 */
@Module
class EditProfileModule {
    /**
     * The parameters are nullable here, but the component supplies them from parent-backed
     * factories that reject null. A null can therefore only reach the constructor when this method
     * is called directly.
     */
    @PerActivity
    @Provides
    fun provideGetS3BucketConfigurationUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetS3BucketConfiguration {
        return GetS3BucketConfiguration(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Takes the same repository type as the bucket-configuration binding. In the component both
     * receive the same uncached repository provider.
     */
    @PerActivity
    @Provides
    fun provideUploadVideoToS3BucketUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UploadVideoToS3Bucket {
        return UploadVideoToS3Bucket(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSearchTopics {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The method name differs from the type it returns. The component reaches it through the
     * factory named after this method, not after CreateInsight.
     */
    @PerActivity
    @Provides
    fun providePostInsightUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): CreateInsight {
        return CreateInsight(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The send and verify bindings below both take the onboarding repository, as topic search
     * does.
     */
    @PerActivity
    @Provides
    fun provideSendOtpEtisalatUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): SendOtpEtisalatUseCase {
        return SendOtpEtisalatUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideVerifyOtpEtisalatUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): VerifyOtpEtisalatUseCase {
        return VerifyOtpEtisalatUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
