/*
 * Sends the repository's deleteVideoStream() request for one video stream id and reports to an rx
 * Subscriber. execute() subscribes the request on the injected executor and observes it on the
 * post-execution scheduler, so the subscriber's callbacks run there. Each subscription is added to
 * a shared composite, and unsubscribe() clears it to cancel any request still in flight.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks the server to transcode an uploaded video stream again.
 */
public class PutVideoStreamRetranscode extends UseCase {
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * One entry per execute() call; unsubscribe() removes and cancels all of them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PutVideoStreamRetranscode(PublishVideoStreamRepository publishVideoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.publishVideoStreamRepository = publishVideoStreamRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // clear() keeps the composite open, so execute() can run again after a cancel.
        subscriptions.clear();
    }

    /**
     * videoStreamId goes to deleteVideoStream() unchanged, without any check for 0 or negative
     * values.
     */
    public void execute(Subscriber subscriber, int videoStreamId) {
        // The repository request runs on the executor thread; onNext, onCompleted and onError
        // reach the subscriber on the post-execution scheduler.
        subscriptions.add(publishVideoStreamRepository.deleteVideoStream(videoStreamId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
