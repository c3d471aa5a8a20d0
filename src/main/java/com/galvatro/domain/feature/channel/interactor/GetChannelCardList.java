/*
 * Requests a channel's card list from the channel repository's createChannelFromIds, using an id,
 * tags, a type and an offset, and hands the result to a SingleSubscriber. The Single is raw, so
 * the emitted value reaches the subscriber without a compile-time type. subscribeChannelCards
 * subscribes on the ThreadExecutor and observes on the post-execution scheduler. It stores the
 * Subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Get card list of  specific channel
 */
public class GetChannelCardList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Keeps only the last subscription, while the composite keeps every one.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Constructor
     */
    @Inject
    public GetChannelCardList(ChannelRepository channelRepository,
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
            // Keeps the composite usable: clear() cancels current requests without blocking later
            // adds.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel list
     */
    public Single getChannelCards(int id,
                                  ArrayList<String> tags,
                                  int type,
                                  int offset) {
        // The tags list is handed over as it is, and only an offset is sent, with no limit.
        return channelRepository.createChannelFromIds(id, tags, type, offset);
    }

    /**
     * Fetch channel list
     */
    public void subscribeChannelCards(SingleSubscriber subscriber, int id,
                                      ArrayList<String> tags,
                                      int type,
                                      int offset) {
        // Each call starts a new request even if an earlier one with the same offset is still
        // running, and unsubscribe cancels all of them together.
        this.subscription = getChannelCards(id, tags, type, offset)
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
