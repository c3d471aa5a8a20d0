/*
 * Requests a filtered, paged channel list from the channel repository and hands it to a
 * SingleSubscriber. getChannelList forwards all eight arguments to getChannelsByFilter in the
 * order received. The use case sets none of the flags itself, so pullToRefresh, isFollowing and
 * isSuggested are the caller's choice. subscribeChannelList runs the request on the ThreadExecutor
 * and delivers it on the post-execution scheduler. It stores the Subscription in a composite that
 * unsubscribe clears.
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

public class GetChannelList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every subscribe call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetChannelList(ChannelRepository channelRepository,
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
            // clear() cancels outstanding list requests while keeping the composite open for the
            // next page.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel list
     */
    public Single getChannelList(int uid,
                                 int limit,
                                 int offset,
                                 boolean pullToRefresh,
                                 boolean isFollowing,
                                 boolean isSuggested,
                                 String orderBy,
                                 String sortBy) {
        // The result is a raw Single, so the type of the emitted value is left to the repository.
        return channelRepository.getChannelsByFilter(uid, limit, offset,
                pullToRefresh, isFollowing, isSuggested, orderBy, sortBy);
    }

    /**
     * Fetch channel list
     */
    public void subscribeChannelList(SingleSubscriber subscriber, int uid,
                                     int limit,
                                     int offset,
                                     boolean pullToRefresh, boolean isFollowing, boolean isSuggested,
                                     String orderBy, String sortBy) {
        // Example: uid 3, limit 20, offset 40, pullToRefresh true, isFollowing false, isSuggested
        // true, orderBy "a" and sortBy "b" reach getChannelsByFilter as exactly those eight
        // values, in that order.
        this.subscription = getChannelList(uid, limit,
                offset, pullToRefresh, isFollowing, isSuggested, orderBy, sortBy)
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
