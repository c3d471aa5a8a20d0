/*
 * Loads a SmartBiteScore from the repository and hands it to a subscriber on the post-execution
 * thread. execute obtains the typed Single from getSmartBiteScore and schedules subscription on
 * the thread executor and observation on the post-execution scheduler. It adds the subscription to
 * a composite, so one unsubscribe call drops every pending score request.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartBiteScore;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case returning a typed SmartBiteScore Single. userId, uid and pullToRefresh are forwarded to
 * the repository without range checks.
 */
public class GetSmartBiteScore extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every subscription made by execute. Repeated calls accumulate here until
     * unsubscribe clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSmartBiteScore(UserRepository repository, ThreadExecutor threadExecutor,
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
            // Because clear() is used rather than unsubscribe(), the composite stays open and
            // later execute calls are tracked normally.
            subscriptions.clear();
        }
    }

    public Single<SmartBiteScore> getSmartBiteScore(int userId, int uid, boolean pullToRefresh) {
        return repository.fetchSmartBiteScore(userId, uid, pullToRefresh);
    }

    /**
     * The subscriber parameter is a raw type, so the SmartBiteScore it receives in onSuccess is
     * not type-checked at compile time.
     */
    public void execute(SingleSubscriber singleSubscriber, int userId, int uid, boolean pullToRefresh) {
        this.subscription = getSmartBiteScore(userId, uid, pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
