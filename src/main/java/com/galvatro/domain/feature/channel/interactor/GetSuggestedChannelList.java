/*
 * Requests a paged channel list from the channel repository's getChannelsByFilter and passes the
 * untyped result to a SingleSubscriber. Every argument, including isSuggested and isFollowing, is
 * forwarded as received, so the caller decides which channels are requested.
 * subscribeSuggestedChannels runs the request on the ThreadExecutor and delivers it on the
 * post-execution scheduler. It keeps the Subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSuggestedChannelList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest request; the composite below holds every one.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetSuggestedChannelList(ChannelRepository channelRepository,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    /**
     * unsubscribe service
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Cancels every pending request while keeping the composite usable for later calls.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel list
     */
    public Single getSuggestedChannels(int uid,
                                       int limit,
                                       int offset,
                                       boolean pullToRefresh,
                                       boolean isFollowing,
                                       boolean isSuggested,
                                       String orderBy,
                                       String sortBy) {
        // Forwards exactly as GetChannelList does and returns a raw Single, so the value type is
        // not checked here.
        return channelRepository.getChannelsByFilter(uid, limit, offset,
                pullToRefresh, isFollowing, isSuggested, orderBy, sortBy);
    }

    /**
     * Fetch channel list
     */
    public void subscribeSuggestedChannels(SingleSubscriber subscriber, int uid,
                                           int limit, int offset,
                                           boolean pullToRefresh, boolean isFollowing,
                                           boolean isSuggested, String orderBy, String sortBy) {
        // Example: limit 15, offset 30, isSuggested true and isFollowing false reach
        // getChannelsByFilter as 15, 30, false for isFollowing and true for isSuggested, each in
        // the repository's own parameter position.
        this.subscription = getSuggestedChannels(uid, limit, offset,
                pullToRefresh, isFollowing, isSuggested, orderBy, sortBy)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by this class.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
