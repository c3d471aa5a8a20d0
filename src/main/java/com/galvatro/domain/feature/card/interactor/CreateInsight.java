/*
 * Runs two card-repository requests, creating a card and fetching the metadata of an uploaded
 * file. Each runs as an RxJava Single that is subscribed on the thread executor and delivers its
 * result on the post-execution thread's scheduler. Both methods add their subscription to one
 * shared CompositeSubscription, so a single unsubscribe() cancels whichever requests are still
 * running.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostInsight;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates a card (smartbite) and fetches the Filestack metadata of the files it carries.
 */
public class CreateInsight extends UseCase {
    private final CardRepository cardRepository;
    /**
     * Kept here as well as handed to the superclass because both request methods build their own
     * scheduler from it.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by both request methods; clear() unsubscribes every member but leaves the composite
     * open, so new requests can still be started after unsubscribe().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateInsight(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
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
        subscriptions.clear();
    }

    /**
     * Creates the card described by postInsight.
     */
    public void postInsight(SingleSubscriber subscriber, PostInsight postInsight) {
        // subscribeOn moves the repository call onto the executor's threads, and observeOn makes
        // onSuccess or onError reach the subscriber on the post-execution scheduler.
        subscriptions.add(cardRepository.postInsight(postInsight)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Fetches the Filestack metadata of an uploaded file.
     */
    public void getFilestackMetaData(SingleSubscriber subscriber, String fileStackUrl) {
        // Scheduled the same way as postInsight; the URL goes to the repository unchanged.
        subscriptions.add(cardRepository.getFilestack(fileStackUrl)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
