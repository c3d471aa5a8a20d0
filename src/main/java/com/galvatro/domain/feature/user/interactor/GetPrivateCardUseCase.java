/*
 * Fetches a filtered page of cards as a Single from UserRepository.fetchFilteredCards, using a
 * String user id, paging values, content and card type codes, several boolean filters, a filter id
 * list, sorting and date strings, and a cache update time. execute() subscribes the Single on a
 * ThreadExecutor-backed scheduler and delivers the result to the SingleSubscriber on the
 * PostExecutionThread's scheduler. Each request's Subscription goes into a CompositeSubscription,
 * which unsubscribe() clears to cancel them all.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class GetPrivateCardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every execute call, so it refers to the latest request only.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPrivateCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() leaves the composite open, so requests started after unsubscribe() are still
            // tracked normally.
            subscriptions.clear();
        }
    }


    /**
     * All thirteen values pass unchanged, in this order, to fetchFilteredCards. The four int, four
     * boolean and two String parameters sit close together, so a misplaced argument still
     * compiles. Here offset comes before limit.
     */
    public Single getPrivateCards(String userId, int offset, int limit,
                                  int contentType, int cardType, boolean ndLinksOnly,
                                  boolean isEcl, ArrayList<String> filterIds, boolean isPublic,
                                  boolean location, String sortBy, String publishedDate, long cacheUpdateTime) {
        return userRepository.fetchFilteredCards(userId, offset, limit,
                contentType, cardType, ndLinksOnly,
                isEcl, filterIds, isPublic,
                location, sortBy, publishedDate, cacheUpdateTime);

    }

    public void execute(SingleSubscriber singleSubscriber, String userId, int offset, int limit, int contentType,
                        int cardType, boolean ndLinksOnly, boolean isEcl, ArrayList<String> filterIds, boolean isPublic, boolean location,
                        String sortBy, String publishedDate, long cacheUpdateTime) {
        // Arguments go to getPrivateCards in the same order they arrive, so the two parameter
        // lists must stay aligned.
        subscription = getPrivateCards(userId, offset, limit, contentType, cardType, ndLinksOnly, isEcl, filterIds, isPublic, location,
                sortBy, publishedDate, cacheUpdateTime)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Registers the request so that unsubscribe() can cancel it.
        subscriptions.add(subscription);
    }

}
