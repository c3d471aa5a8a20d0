/*
 * Contract for the streaming data sources behind the repository: two stream-result lookups by
 * stream id and a paged viewer query for a bubble.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public interface VideoStreamingDataStore {

     Observable<ResponseResult> fetchStreamResult(int streamId);
     Observable<ResponseResult> fetchStreamResultById(int streamId);

     Observable<VideoStreamViewer> getStreamViewers(int bubbleId, int page, int perPage);
}
