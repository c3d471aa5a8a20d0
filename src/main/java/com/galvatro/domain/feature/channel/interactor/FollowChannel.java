/*
 * Follows a channel through the channel repository and, separately, records a channel's position.
 * subscribeFollowChannel runs followChannel's Single on the ThreadExecutor and delivers the
 * ResponseResult on the post-execution scheduler. It also adds the Subscription to a composite
 * that unsubscribe clears. saveChannelFollow is a plain synchronous call and sits outside that
 * tracking.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class FollowChannel extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    /**
     * Holds only the latest follow request; earlier ones stay reachable through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor
     */
    @Inject
    public FollowChannel(ChannelRepository channelRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * unsubscribe service
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Clearing cancels pending follow requests; saveChannelFollow calls are unaffected
            // because they hold no subscription.
            subscriptions.clear();
        }
    }

    /**
     * Follow channel
     */
    public Single<ResponseResult> followChannel(int channelId, int uid) {
        // uid is forwarded together with the channel id.
        return channelRepository.followChannel(channelId, uid);
    }

    /**
     * Follow channel
     */
    public void subscribeFollowChannel(SingleSubscriber subscriber, int channelId,
                                       int uid) {
        // Both ids are ints and reach the repository unchanged.
        this.subscription = followChannel(channelId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Follow
     */
    public void saveChannelFollow(Channel channel, int position) {
        // Runs on the caller's thread with no scheduler and returns nothing, so any exception it
        // throws reaches the caller directly rather than a subscriber.
        channelRepository.updateChannelPosition(channel, position);

    }

    /**
     * Not used by this class; followChannel builds the Single that is actually subscribed.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
