/*
 * Dagger module that binds the video player's streaming services and use cases for an
 * activity-scoped component. The three service interfaces are each bound to a directly constructed
 * implementation. The join, leave and viewer-count use cases are built from a
 * VideoStreamingRepository, ThreadExecutor and PostExecutionThread that other modules in the graph
 * must supply. All six bindings carry the PerActivity scope, so they are created once per
 * component instance and then reused.
 */
package com.galvatro.feature.videoplayer.di.modules;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.service.impl.AgoraLiveStreamServiceImpl;
import com.galvatro.service.impl.AgoraRTMServiceImpl;
import com.galvatro.service.impl.IrisMediaPlayerServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@Module
public class VideoPlayerModule {
    private Context context;

    /**
     * The Context must be passed in when the component is built, because Dagger cannot create a
     * module that has constructor arguments.
     */
    public VideoPlayerModule(Context context) {
        this.context = context;
    }

    /**
     * With the scope annotation, every injection point in the same component shares one service
     * instance and does not get a new one each time.
     */
    @Provides
    @PerActivity
    public AgoraLiveStreamService provideAgoraLiveStreamServiceImpl() {
        return new AgoraLiveStreamServiceImpl();
    }

    @Provides
    @PerActivity
    public AgoraRTMService provideAgoraRTMServiceImpl() {
        return new AgoraRTMServiceImpl();
    }

    @Provides
    @PerActivity
    public IrisMediaPlayerService provideIrisMediaPlayerServiceImpl() {
        // The debug log depends only on EdDataConstant.enableFlag and does not change the instance
        // that is returned.
        if (EdDataConstant.enableFlag) {
            Timber.d("Called provideIrisMediaPlayerServiceImpl");
        }
        return new IrisMediaPlayerServiceImpl();
    }

    /**
     * Injection sites must use the qualifier "joinVideoStreaming" exactly, or Dagger will not
     * match them to this binding.
     */
    @Provides
    @PerActivity
    @Named(value = "joinVideoStreaming")
    public JoinVideoStreaming provideJoinVideoStreamingUseCase(VideoStreamingRepository videoStreamingRepository,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new JoinVideoStreaming(videoStreamingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * As with join, the repository and both threads come from the graph, and consumers must
     * request the "leaveVideoStreaming" name.
     */
    @Provides
    @PerActivity
    @Named(value = "leaveVideoStreaming")
    public LeaveVideoStreaming provideLeaveVideoStreamingUseCase(VideoStreamingRepository videoStreamingRepository,
                                                                 ThreadExecutor threadExecutor,
                                                                 PostExecutionThread postExecutionThread) {
        return new LeaveVideoStreaming(videoStreamingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The "getVideoStreamViewers" qualifier must match its injection sites exactly.
     */
    @Provides
    @PerActivity
    @Named(value = "getVideoStreamViewers")
    public GetVideoStreamViewers provideGetVideoStreamViewersUseCase(VideoStreamingRepository videoStreamingRepository,
                                                                     ThreadExecutor threadExecutor,
                                                                     PostExecutionThread postExecutionThread) {
        return new GetVideoStreamViewers(videoStreamingRepository, threadExecutor, postExecutionThread);
    }

}
