/*
 * Requests a paged list of channels through the channel repository's getChannelsByFilter and
 * delivers it as a List of Channel to a SingleSubscriber. The use case adds no filtering of its
 * own. All eight arguments, including isFollowing and isSuggested, come from the caller, so which
 * channels come back depends on the flags the caller passes. subscribeFollowingChannels subscribes
 * on the ThreadExecutor and observes on the post-execution scheduler. It records the Subscription
 * in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFollowingChannelList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every call; the composite keeps all of them for unsubscribe.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetFollowingChannelList(ChannelRepository channelRepository,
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
            // clear() cancels all pending requests but leaves the composite ready for the next
            // page.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel list
     */
    public Single<List<Channel>> getFollowingChannels(int uid,
                                                      int limit,
                                                      int offset,
                                                      boolean pullToRefresh,
                                                      boolean isFollowing,
                                                      boolean isSuggested,
                                                      String orderBy,
                                                      String sortBy) {
        // Same repository call as GetChannelList and GetSuggestedChannelList; only the declared
        // return type, a List of Channel, differs.
        return channelRepository.getChannelsByFilter(uid, limit, offset,
                pullToRefresh, isFollowing, isSuggested, orderBy, sortBy);
    }

    /**
     * Fetch channel list
     */
    public void subscribeFollowingChannels(SingleSubscriber subscriber, int uid,
                                           int limit,
                                           int offset,
                                           boolean pullToRefresh, boolean isFollowing,
                                           boolean isSuggested, String orderBy, String sortBy) {
        // Example: with limit 20, calls at offset 0 and then offset 20 start two independent
        // requests; both are tracked, and one unsubscribe cancels both.
        this.subscription = getFollowingChannels(uid, limit,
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
