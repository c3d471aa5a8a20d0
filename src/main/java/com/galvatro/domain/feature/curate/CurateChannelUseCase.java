/*
 * Curates cards into channels by handing off to CurateChannelRepository: it lists channels, pages
 * through a channel's cards, submits a bulk curation and switches a card's curation status. The
 * fetch and submit methods subscribe the caller's SingleSubscriber with the repository work on the
 * ThreadExecutor and the results delivered on the PostExecutionThread scheduler. They add each
 * subscription to one CompositeSubscription, which unsubscribe() clears. The public methods that
 * return a Single only build the request, so whoever subscribes to them chooses the threads and
 * keeps the subscription.
 */
package com.galvatro.domain.feature.curate;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CurateChannelUseCase extends UseCase{

    private CurateChannelRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent fetch or submit subscription; every earlier one is still kept in
     * subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CurateChannelUseCase(CurateChannelRepository repository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Private, so callers reach it only through fetchChannels, which adds the threading and
     * tracking.
     */
    private Single<List<Channel>> getChannels() {
        return repository.getChannels();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every tracked call and empties the set but leaves the composite
        // open, so later fetch calls are still tracked; calling unsubscribe() on the composite
        // would instead cancel anything added afterwards at once.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single<SubmitCurateContent> submitCurateContent(int channelId, BulkChannelCurate bulkChannelCurate) {
            return repository.submitCurateContent(channelId, bulkChannelCurate);
    }

    public Single<ResponseResult> changeCurateStatus(int channelId, String cardId, boolean isSetLocal) {
        // A true flag goes to setChannelCurated and a false one to changeCurateStatusRemote; both
        // receive the same channelId and cardId.
        if (isSetLocal) {
        return repository.setChannelCurated(channelId, cardId);
        } else {
            return repository.changeCurateStatusRemote(channelId, cardId);
        }
    }

    /**
     * limit and offset pass through unchanged for paging, and so does lastCardId.
     */
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean userPostedContent, String lastCardId, int limit,
                                                                   int offset){
        return repository.getChannelCards(channelId, userPostedContent, lastCardId, limit, offset);
    }

    public void fetchChannels(SingleSubscriber subscriber) {
        // subscribeOn runs the repository call on the executor's threads, and observeOn hands the
        // success or error to the subscriber on the post-execution scheduler.
        subscription = getChannels()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // collected so that unsubscribe() releases it
        subscriptions.add(subscription);
    }

    public void submitCurate(SingleSubscriber subscriber, int channelId, BulkChannelCurate bulkChannelCurate) {
        subscription = submitCurateContent(channelId, bulkChannelCurate)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // collected so that unsubscribe() releases it
        subscriptions.add(subscription);
    }

    public void fetchChannelCards(SingleSubscriber subscriber, int channelId, boolean userPostedContent,
                       String lastCardId, int limit, int offset) {
        subscription = getChannelCards(channelId, userPostedContent, lastCardId, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // collected so that unsubscribe() releases it
        subscriptions.add(subscription);
    }
}
