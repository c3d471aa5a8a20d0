/*
 * Searches a user's insights through the repository with paging, card type and state filters, tab
 * names and two flags, and delivers the result asynchronously. execute forwards its twelve
 * arguments to getUserInsights, which passes them unchanged to searchInsights. The resulting
 * Single is subscribed on the thread executor and observed on the post-execution scheduler. Every
 * subscription goes into a composite, which unsubscribe clears to stop all pending searches.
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

public class GetUserInsightList extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gains one entry per execute call and is emptied only by the clear() in unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserInsightList(UserRepository repository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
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
            // clear() keeps the composite reusable, so if unsubscribe is followed by execute on
            // the same instance, the new search is still tracked.
            subscriptions.clear();
        }
    }

    /**
     * The argument order must match the repository signature exactly. Neighbours share types:
     * three lists, tabName and subTabName, and the trailing booleans. A swap among them would
     * still compile.
     */
    public Single getUserInsights(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid, boolean pullToRefresh
            , ArrayList<String> states, String tabName, String subTabName , ArrayList<String> cardSubtypes , boolean isFilterByLanguage , boolean yammerAuthEnabled) {
        // Null lists or tab names are not replaced or checked here; they reach searchInsights
        // exactly as given.
        return repository.searchInsights(userId, limit, offset, cardTypes, uid, pullToRefresh, states, tabName, subTabName, cardSubtypes, isFilterByLanguage, yammerAuthEnabled);
    }



    public void execute(SingleSubscriber singleSubscriber, int userId, int limit, int offset, ArrayList<String>cardTypes,  int uid, boolean pullToRefresh
            , ArrayList<String> states, String tabName, String subTabName , ArrayList<String> cardSubtypes , boolean isFilterByLanguage , boolean yammerAuthEnabled) {
        // The field takes this latest search's subscription, and the composite below keeps it
        // along with every earlier one.
        this.subscription = getUserInsights(userId, limit, offset, cardTypes, uid, pullToRefresh, states, tabName ,subTabName, cardSubtypes, isFilterByLanguage, yammerAuthEnabled)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

}
