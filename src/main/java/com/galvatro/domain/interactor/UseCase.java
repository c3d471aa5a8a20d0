package com.galvatro.domain.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of every use case (interactor): the work is built by buildUseCaseObservable, runs on the
 * ThreadExecutor and is delivered on the PostExecutionThread. Subclasses that start several
 * requests keep their own subscriptions and override unsubscribe.
 */
public abstract class UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Builds the Observable that execute subscribes to.
     */
    public abstract Observable buildUseCaseObservable();

    /**
     * Runs the use case and delivers its values to the subscriber.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber useCaseSubscriber) {
        this.subscription = this.buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    /**
     * Stops delivering the results of the last execute.
     */
    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Called when the screen that owns the use case goes away; stops its results.
     */
    public void onDestroy() {
        unsubscribe();
    }
}
