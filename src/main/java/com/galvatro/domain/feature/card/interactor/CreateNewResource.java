/*
 * Runs two link requests against the card repository: resolving a URL into a resource and
 * replacing the image of an existing link resource. Each request is a Single that runs on the
 * thread executor and reports back on the post-execution scheduler. Both requests are collected in
 * one CompositeSubscription, so unsubscribe() stops every request still in flight from either
 * method.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.LinkImageUpdate;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Resolves a link into a resource for a new link card, and updates its image.
 */
public class CreateNewResource extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * One set for both methods; clear() unsubscribes its members yet keeps the set usable, so the
     * use case can be used again after unsubscribe().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateNewResource(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Fetches the resource (title, description, image) behind a link.
     */
    public void getLinkMetaData(SingleSubscriber subscriber, String url, boolean shouldFormatUrl) {
        // shouldFormatUrl is passed through as given; any rewriting of the URL when it is true
        // happens inside the repository.
        subscriptions.add(cardRepository.getResource(url, shouldFormatUrl)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Replaces the image of a link resource.
     */
    public void updateLinkImage(SingleSubscriber subscriber, int linkId, LinkImageUpdate linkImageUpdate) {
        // linkId picks the resource to change and linkImageUpdate carries the new image data; both
        // go to the repository as they are, on the same schedulers as getLinkMetaData.
        subscriptions.add(cardRepository.updateLinkImage(linkId, linkImageUpdate)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
