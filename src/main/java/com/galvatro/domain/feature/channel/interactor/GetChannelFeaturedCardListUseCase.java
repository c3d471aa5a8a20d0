/*
 * Fetches a page of a channel's cards of one card type and delivers the CardInnerModel to a
 * SingleSubscriber. There are two paths. The plain pair of methods uses the repository's
 * getChannelCardsByName, while the Filtered pair adds a language flag and uses
 * getChannelCardsByQuery. Both subscribe methods apply the same threading, subscribing on the
 * ThreadExecutor and observing on the post-execution scheduler, and both add their Subscription to
 * one shared composite. Because the two paths share that composite, unsubscribe cancels filtered
 * and unfiltered requests alike.
 */
package com.galvatro.domain.feature.channel.interactor;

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

public class GetChannelFeaturedCardListUseCase extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by both subscribe methods, so it holds whichever one ran last.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Constructor
     */
    @Inject
    public GetChannelFeaturedCardListUseCase(ChannelRepository channelRepository,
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
            // clear() cancels every request from either path and keeps the composite usable.
            subscriptions.clear();
        }
    }

    /**
     * Fetch featured channel cards
     */
    public Single<CardInnerModel> getFeaturedChannelCards(int channelId, String cardType,
                                                          int limit, int offset) {
        // limit and offset are passed through unchanged, and no language filter is sent.
        return channelRepository.getChannelCardsByName(channelId, cardType, limit, offset);
    }

    /**
     * Fetch featured channel cards with filter
     */
    public Single<CardInnerModel> getFeaturedChannelCardsFiltered(int channelId, String cardType,
                                                                  int limit, int offset,
                                                                  boolean isFilterByLanguage) {
        // Takes the same arguments as getFeaturedChannelCards plus isFilterByLanguage, but calls a
        // different repository method.
        return channelRepository.getChannelCardsByQuery(channelId, cardType, limit, offset, isFilterByLanguage);
    }

    /**
     * Subscribe to featured channel cards
     */
    public void subscribeFeaturedChannelCards(SingleSubscriber subscriber, int channelId,
                                              String cardType,
                                              int limit, int offset) {
        // Example: channel 5, limit 10 and offset 30 make getChannelCardsByName receive 5, the
        // card type, 10 and 30, with no language flag.
        this.subscription = getFeaturedChannelCards(channelId, cardType, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Subscribe to featured channel cards with filter
     */
    public void subscribeFeaturedChannelCardsFiltered(SingleSubscriber subscriber, int channelId,
                                                      String cardType,
                                                      int limit, int offset, boolean isFilterByLanguage) {
        // Same chain as the unfiltered method; only the repository call behind it differs.
        this.subscription = getFeaturedChannelCardsFiltered(channelId, cardType, limit, offset, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by either path.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
