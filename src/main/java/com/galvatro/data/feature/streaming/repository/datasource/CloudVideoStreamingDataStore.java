/*
 * Cloud-backed data store. Each method forwards its arguments unchanged to one call on the Cloud
 * given at construction and returns that observable as is, with no caching or mapping.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public class CloudVideoStreamingDataStore implements VideoStreamingDataStore {

    private final Cloud cloud;

    /**
     * Construct a {@link VideoStreamingDataStore} based on connections with cloud data store.
     */
    public CloudVideoStreamingDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<ResponseResult> fetchStreamResult(int streamId) {
        return this.cloud.streamActionResult(streamId);
    }

    @Override
    public Observable<ResponseResult> fetchStreamResultById(int streamId) {
        // Unlike fetchStreamResult, this answers with observeItemStatus for the id.
        return this.cloud.observeItemStatus(streamId);
    }

    @Override
    public Observable<VideoStreamViewer> getStreamViewers(int bubbleId, int page, int perPage) {
        return this.cloud.observeVideoViewers(bubbleId,page,perPage);
    }
}
