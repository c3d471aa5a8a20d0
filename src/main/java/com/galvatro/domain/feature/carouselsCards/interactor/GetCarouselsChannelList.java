/*
 * Fetches a CardInnerModel for one carousel from the channel repository and delivers it to a
 * SingleSubscriber. getCarouselsChannels only forwards its arguments to the repository method of
 * the same name. subscribeCarouselsChannels wraps that Single so that the request is subscribed on
 * the injected ThreadExecutor and observed on the post-execution scheduler. Each resulting
 * Subscription joins a composite that unsubscribe clears, which cancels all in-flight loads at
 * once.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCarouselsChannelList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced by each subscribe call; unsubscribe relies on the composite, not on this field.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetCarouselsChannelList(ChannelRepository channelRepository,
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
            // clear() cancels the tracked calls but lets the composite accept new ones, so this
            // use case can be used again after unsubscribe.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel list
     */
    public Single<CardInnerModel> getCarouselsChannels(int userId,
                                                       int uid,
                                                       String carouselId,
                                                       int limit,
                                                       int offset,
                                                       boolean isFilterByLanguage,
                                                       String source,
                                                       String carouselType
                                                       ) {
        // All eight arguments are forwarded in the order received.
        return channelRepository.getCarouselsChannels(userId, uid, carouselId, limit, offset, isFilterByLanguage, source, carouselType);
    }

    /**
     * Fetch channel list
     */
    public void subscribeCarouselsChannels(SingleSubscriber subscriber, int userId,
                                           int uid,
                                           String carouselId,
                                           int limit,
                                           int offset, boolean isFilterByLanguage,
                                           String source, String carouselType) {
        // Apart from the leading subscriber, the values pass straight through; for example, limit
        // 20 and offset 40 request that same page at the repository.
        this.subscription = getCarouselsChannels(userId, uid,
                carouselId, limit, offset, isFilterByLanguage, source, carouselType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by this class; results flow only through the Single methods.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
