/*
 * Loads one page of users for a card and action type as an RxJava 1 Single, moving the repository
 * work onto the ThreadExecutor and the result onto the PostExecutionThread scheduler. limit and
 * offset pass to the repository unchanged. Every execute call adds its subscription to one
 * CompositeSubscription, so unsubscribe cancels all pending requests together.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContentAnalyticListUseCase extends UseCase {

    private final ContentAnalyticRepository repository;

    private Subscription currentSubscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetContentAnalyticListUseCase(ContentAnalyticRepository contentAnalyticRepository,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = contentAnalyticRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes every held subscription but leaves the composite usable, so
            // execute can be called again afterwards; calling unsubscribe on the composite would
            // instead cancel any later addition at once.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single loadList(String cardId, String actionType, int limit, int offset) {
        return repository.fetchUsers(cardId, actionType, limit, offset);
    }

    public void execute(SingleSubscriber subscriber, String cardId, String actionType, int limit, int offset) {
        // subscribeOn places the repository call on the executor's threads, and observeOn moves
        // delivery to the post thread.
        currentSubscription = loadList(cardId, actionType, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(currentSubscription);
    }
}
