/*
 * Loads a page of feed cards through FeedRepository.getFeedCards, passing the user ids, limit,
 * offset, pull-to-refresh flag, tab and sub-tab names and a language filter flag. loadFeedCards
 * subscribes the caller's SingleSubscriber with the request on the ThreadExecutor and the card
 * list or error on the PostExecutionThread scheduler. It keeps the subscription in a
 * CompositeSubscription for unsubscribe() to clear.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Feed page loader through getFeedCards, without the isOfficial flag that GetFeaturedCardList
 * passes.
 */
public class GetFeedList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the latest loadFeedCards subscription is kept here; earlier ones remain in
     * subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final FeedRepository feedRepository;

    @Inject
    public GetFeedList(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor ,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() stops pending page loads and leaves the composite usable for the next
        // loadFeedCards call.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns the request without threading or tracking, so a direct subscriber picks its own
     * schedulers, and unsubscribe() will not cancel it.
     */
    public Single<List<Card>> getFeedCards(int userId, int uid, int limit, int offset, boolean pullToRefresh,
                    String tabName, String subTabName, boolean isFilterByLanguage) {
        return feedRepository.getFeedCards(userId, uid, limit, offset, pullToRefresh,
                tabName, subTabName, isFilterByLanguage);
    }

    public void loadFeedCards(SingleSubscriber subscriber, int userId, int uid, int limit, int offset,
                boolean pullToRefresh, String tabName, String subTabName, boolean isFilterByLanguage) {
        // Page requests are independent; a new one does not cancel an earlier one that is still in
        // flight.
        subscription = getFeedCards(userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
