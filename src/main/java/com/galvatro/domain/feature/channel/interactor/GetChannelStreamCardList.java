/*
 * Fetches pages of one channel's cards from the channel repository in three variants and delivers
 * each result to a SingleSubscriber. The list variant filters by card types and states and emits a
 * List of Card. The inner variant takes the same filters but emits a CardInnerModel. The by-name
 * variant takes a single sort string and also emits a CardInnerModel. Each variant has a getter
 * that reorders arguments for its repository method, and a subscribe method that wraps the
 * getter's Single with subscribeOn the ThreadExecutor and observeOn the post-execution scheduler.
 * All subscriptions share one composite, so unsubscribe cancels the requests from every variant
 * together.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.ArrayList;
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
 * Get card list of  specific channel
 */
public class GetChannelStreamCardList extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds whichever variant's subscription was started last.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Constructor
     */
    @Inject
    public GetChannelStreamCardList(ChannelRepository channelRepository,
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
            // Cancels requests from all three variants; clear() rather than unsubscribe() lets new
            // requests be added afterwards.
            subscriptions.clear();
        }
    }

    /**
     * Fetch channel stream cards
     */
    public Single<List<Card>> getChannelStreamCards(int channelId,
                                                    int limit,
                                                    int offset,
                                                    ArrayList<String> cardTypes,
                                                    ArrayList<String> states,
                                                    boolean isFilterByLanguage) {
        // The repository expects cardTypes and states before limit and offset, which is the
        // reverse of this method's own parameter order.
        return channelRepository.getChannelCardList(channelId, cardTypes, states, limit, offset, isFilterByLanguage);
    }

    /**
     * Fetch channel stream cards by query
     */
    public Single<CardInnerModel> getChannelStreamCardsByName(int channelId,
                                                              int limit,
                                                              int offset,
                                                              String sort,
                                                              boolean isFilterByLanguage) {
        // Here sort is a single string, not a list, and the repository takes it before limit.
        return channelRepository.getChannelCardsPaged(channelId, sort, limit, offset, isFilterByLanguage);
    }

    /**
     * Fetch channel stream cards with ready filter
     */
    public Single<CardInnerModel> getChannelStreamCardsInner(int channelId,
                                                             int limit,
                                                             int offset,
                                                             ArrayList<String> cardTypes,
                                                             ArrayList<String> states,
                                                             boolean isFilterByLanguage) {
        // Reorders the arguments the same way as getChannelStreamCards, but ends with isFilterByLanguage and
        // emits a CardInnerModel instead of a card list.
        return channelRepository.getChannelCards(channelId, cardTypes, states, limit, offset, isFilterByLanguage);
    }

    /**
     * Fetch channel list
     */
    public void subscribeChannelStreamCards(SingleSubscriber subscriber, int channelId,
                                            int limit,
                                            int offset,
                                            ArrayList<String> cardTypes,
                                            ArrayList<String> states, boolean isFilterByLanguage) {
        // Example: channel 7, limit 10, offset 0, types T, states S and filter true pass through
        // getChannelStreamCards and reach getChannelCardList as (7, T, S, 10, 0, true).
        this.subscription = getChannelStreamCards(channelId, limit, offset, cardTypes, states, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Fetch channel list by query
     */
    public void subscribeChannelStreamCardsByName(SingleSubscriber subscriber,
                                                  int channelId,
                                                  String sort,
                                                  int limit,
                                                  int offset,
                                                  boolean isFilterByLanguage) {
        // This method lists sort before limit, while getChannelStreamCardsByName takes it after
        // offset.
        this.subscription = getChannelStreamCardsByName(channelId, limit, offset, sort, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        // By this point the values have been reordered twice: a call with (subscriber, 7, "x", 10,
        // 20, true) gave the getter (7, 10, 20, "x", true), and getChannelCardsPaged received (7,
        // "x", 10, 20, true).
        subscriptions.add(subscription);
    }

    /**
     * Fetch channel list with ready filter
     */
    public void subscribeChannelStreamCardsInner(SingleSubscriber subscriber,
                                                 int channelId,
                                                 int limit,
                                                 int offset,
                                                 ArrayList<String> cardTypes,
                                                 ArrayList<String> states,
                                                 boolean isFilterByLanguage) {
        // Same reordering as subscribeChannelStreamCards, but the subscriber receives a
        // CardInnerModel rather than a List of Card.
        this.subscription = getChannelStreamCardsInner(channelId, limit, offset, cardTypes, states, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by any of the three variants.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
