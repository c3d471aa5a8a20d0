/*
 * Leaves a video stream by id. buildObservable returns the repository's leave Observable, and
 * execute subscribes with the work on the injected thread executor and the callbacks on the
 * post-execution scheduler. Each resulting subscription is added to a shared
 * CompositeSubscription, so unsubscribe cancels every leave request still in flight.
 */
package com.galvatro.domain.feature.streaming.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * leaving the video stream using streaming-id
 */

public class LeaveVideoStreaming extends UseCase {
    /**
     * Holds only the subscription from the last execute call; cancelling earlier requests relies
     * on compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private VideoStreamingRepository repository;
    private final ThreadExecutor threadExecutor;
    /**
     * Kept alongside the copy passed to the superclass because execute builds its own observeOn
     * from it.
     */
    private final PostExecutionThread postExecutionThread;

    @Inject
    public LeaveVideoStreaming(VideoStreamingRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() rather than unsubscribe() keeps the composite open, so the same instance can
            // execute again after being cancelled.
            compositeSubscription.clear();
        }
    }

    /**
     * request for leave vide stream observable from the data repository
     *
     * @param streamId stream id of the video stream
     */
    public Observable buildObservable(int streamId) {
        return repository.leaveStreaming(streamId);
    }

    public void execute(Subscriber subscriber, int streamId) {
        this.subscription = buildObservable(streamId).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
