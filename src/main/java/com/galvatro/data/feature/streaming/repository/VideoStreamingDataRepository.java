/*
 * Implements the domain streaming repository by delegating each call to a data store from the
 * factory and converting every emitted data-layer model to its domain counterpart with map. Every
 * method asks the factory for a store on each call rather than keeping one, so the factory decides
 * which store backs each request.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStore;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class VideoStreamingDataRepository implements VideoStreamingRepository {
    /**
     * Factory that provides the {@link VideoStreamingDataStore}.
     */
    private final VideoStreamingDataStoreFactory dataStoreFactory;

    private final VideoStreamEntityDataMapper videoStreamEntityDataMapper;
    private ResponseResultMapper responseResultMapper;

    /**
     * Constructs a {@link VideoStreamingRepository}.
     *
     * @param dataStoreFactory The factory to retrieve the data store.
     */
    @Inject
    public VideoStreamingDataRepository(VideoStreamingDataStoreFactory dataStoreFactory, ResponseResultMapper responseResultMapper,
                                        VideoStreamEntityDataMapper videoStreamEntityDataMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.responseResultMapper = responseResultMapper;
        this.videoStreamEntityDataMapper = videoStreamEntityDataMapper;
    }

    @Override
    public Observable<ResponseResult> joinStreaming(int streamId) {
        VideoStreamingDataStore videoStreamingDataStore = dataStoreFactory.create();
        // Join goes through fetchStreamResult. Each emitted data-layer ResponseResult is turned
        // into the domain ResponseResult by the static ResponseResultMapper.transform.
        return videoStreamingDataStore.fetchStreamResult(streamId).map(ResponseResultMapper::transform);
    }

    @Override
    public Observable<ResponseResult> leaveStreaming(int streamId) {
        VideoStreamingDataStore videoStreamingDataStore = dataStoreFactory.create();
        // Leave reads fetchStreamResultById for the same stream id and applies the same result
        // conversion as joinStreaming.
        return videoStreamingDataStore.fetchStreamResultById(streamId).map(ResponseResultMapper::transform);
    }

    @Override
    public Observable<VideoStreamViewer> getStreamViewers(int bubbleId, int page, int perPage) {
        VideoStreamingDataStore videoStreamingDataStore = dataStoreFactory.create();
        // page and perPage pass through unchanged. Each viewer page is converted by the static
        // mapVideoStreamViewer, which yields null for a null item.
        return videoStreamingDataStore.getStreamViewers(bubbleId, page, perPage).map(VideoStreamEntityDataMapper::mapVideoStreamViewer);
    }
}
