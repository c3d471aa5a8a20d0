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
 * getting video stream viewers(participants) from the data repository
 */

public class GetVideoStreamViewers extends UseCase {
    /**
     * Refers only to the subscription from the latest execute call; every earlier one is also
     * passed to compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private VideoStreamingRepository repository;

    @Inject
    public GetVideoStreamViewers(VideoStreamingRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * request for get video stream viewers observable from the data repository
     *
     * @param streamId stream id of the video stream
     * @param limit    number of items per page
     * @param offset   number of items to skip
     */
    public Observable buildObservable(int streamId, int limit, int offset) {
        // limit and offset go to the repository unchanged; this class applies no paging bounds of
        // its own.
        return repository.getStreamViewers(streamId, limit, offset);
    }

    public void execute(Subscriber subscriber, int streamId, int limit, int offset) {
        // Schedulers.from adapts threadExecutor into an rx Scheduler; the second scheduler comes
        // from postExecutionThread.
        this.subscription = buildObservable(streamId, limit, offset).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
