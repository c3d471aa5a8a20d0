/*
 * Supplies the publish-stream use cases and the streaming services to
 * PublishVideoStreamingComponent. Each use case provider receives a repository plus the thread
 * executor and post-execution thread from the graph, and passes all three, still nullable,
 * straight to the use case constructor. The service providers construct their implementations with
 * no arguments. Every provider is @PerActivity, so within one component each binding is created
 * once and reused by all fragments and presenters that request it.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules

import android.content.Context

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository
import com.galvatro.service.AgoraLiveStreamService
import com.galvatro.service.AgoraRTMService
import com.galvatro.service.IrisVideoCaptureService
import com.galvatro.service.impl.AgoraLiveStreamServiceImpl
import com.galvatro.service.impl.AgoraRTMServiceImpl
import com.galvatro.service.impl.IrisVideoCaptureServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class PublishVideoStreamingModule(private val mContext: Context) {



    @PerActivity
    @Named("createVideoStream")
    @Provides
    fun provideCreateVideoStreamUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): CreateVideoStream {
        return CreateVideoStream(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetS3BucketConfigurationUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetS3BucketConfiguration {
        return GetS3BucketConfiguration(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Named("getVideoStreamPreSigned")
    @Provides
    fun provideGetVideoStreamPreSignedUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetVideoStreamPreSigned {
        return GetVideoStreamPreSigned(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Binds the AgoraLiveStreamService interface to its implementation. Being scoped, one instance
     * serves the whole activity, so any state it holds is shared across the fragments injected by
     * this component.
     */
    @PerActivity
    @Provides
    fun provideAgoraLiveStreamServiceImpl(): AgoraLiveStreamService {
        return AgoraLiveStreamServiceImpl()
    }

    /**
     * Same pattern for AgoraRTMService: one implementation instance per component.
     */
    @PerActivity
    @Provides
    fun provideAgoraRTMServiceImpl(): AgoraRTMService {
        return AgoraRTMServiceImpl()
    }

    /**
     * Unlike the others, this use case is built on VideoStreamingRepository rather than
     * PublishVideoStreamRepository.
     */
    @PerActivity
    @Named("getVideoStreamViewers")
    @Provides
    fun provideGetVideoStreamViewersUseCase(
            videoStreamingRepository: VideoStreamingRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetVideoStreamViewers {
        return GetVideoStreamViewers(videoStreamingRepository , threadExecutor , postExecutionThread)
    }

    /**
     * IrisVideoCaptureService is bound the same way, so the iris and Agora fragments each reach
     * their own service type from the same graph.
     */
    @PerActivity
    @Provides
    fun provideIrisVideoCaptureServiceImpl(): IrisVideoCaptureService {
        return IrisVideoCaptureServiceImpl()
    }

    /**
     * Matched by name in PingVideoStreamServerPresenter's constructor; the qualifier strings on
     * both sides have to stay identical.
     */
    @PerActivity
    @Named("pingVideoStream")
    @Provides
    fun providePingVideoStreamUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): PingVideoStream {
        return PingVideoStream(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Named("putVideoStreamRetranscode")
    @Provides
    fun providePutVideoStreamRetranscodeUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): PutVideoStreamRetranscode {
        return PutVideoStreamRetranscode(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Consumed under this name by StartVideoStreamPresenter; renaming one side without the other
     * fails the Dagger build.
     */
    @PerActivity
    @Named("startVideoStream")
    @Provides
    fun provideStartVideoStreamUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): StartVideoStream {
        return StartVideoStream(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Named("stopVideoStreaming")
    @Provides
    fun provideStopVideoStreamingUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): StopVideoStreaming {
        return StopVideoStreaming(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Named("uploadVideoStreamToAWS")
    @Provides
    fun provideUploadVideoStreamToAWSUseCase(
            publishVideoStreamRepository: PublishVideoStreamRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): UploadVideoStreamToAWS {
        return UploadVideoStreamToAWS(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

}
