/*
 * Supplies the program registration use cases to Dagger, each scoped with @PerActivity so that one
 * instance is shared within an activity component. Three use cases get, post and put Aadhaar
 * information through ProgramRegistrationRepository. Two others fetch S3 bucket configuration and
 * upload video through PublishVideoStreamRepository. Every provider only calls the use case
 * constructor with the injected thread executor, post-execution thread and repository, and Dagger
 * must be able to supply these from other modules.
 */
package com.galvatro.feature.programRegistration.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository

import dagger.Module
import dagger.Provides

@Module
class ProgramRegistrationModule {

    @PerActivity
    @Provides
    internal fun provideGetAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ):
            GetAadhaarInformationUseCase {
        // Arguments follow this constructor's order: executor, post-execution thread, repository.
        return GetAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

    /**
     * The S3 providers declare nullable parameters, so Kotlin adds no null checks on them. They
     * also pass the repository first, unlike the Aadhaar constructors, which take it last.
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

    @PerActivity
    @Provides
    internal fun providePostAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ):
            PostAadhaarInformationUseCase {
        return PostAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

    @PerActivity
    @Provides
    internal fun providePutAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ):
            PutAadhaarInformationUseCase {
        return PutAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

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
