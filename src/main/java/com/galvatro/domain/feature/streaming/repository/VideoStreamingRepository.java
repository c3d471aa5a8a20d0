/*
 * Declares streaming data operations as Observables: join and leave emit a ResponseResult for a
 * stream id, and viewers come back paged by limit and offset.
 */
package com.galvatro.domain.feature.streaming.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import rx.Observable;

public interface VideoStreamingRepository {
    public Observable<ResponseResult> joinStreaming(int streamId);

    public Observable<ResponseResult> leaveStreaming(int streamId);


    public Observable<VideoStreamViewer> getStreamViewers(int streamId,int limit,int offset);

}
