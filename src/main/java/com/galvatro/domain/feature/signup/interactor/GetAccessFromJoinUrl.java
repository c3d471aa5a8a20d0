/*
 * Runs the join-URL access lookup from SignUpUserRepository off the caller's thread and delivers
 * the result on the post-execution scheduler. execute builds the Single, schedules it, subscribes
 * the given subscriber and keeps that subscription in a composite. unsubscribe can then cancel
 * every pending lookup at once.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAccessFromJoinUrl extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SignUpUserRepository signUpUserRepository;

    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects one subscription per execute call. Calling execute again adds another subscription
     * and does not replace the earlier one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAccessFromJoinUrl(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.signUpUserRepository = signUpUserRepository;
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes and drops every held subscription but leaves the composite usable, so
        // execute still works after unsubscribe.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * The repository declares Single<String>, but this raw return type discards it, so subscribers
     * receive an unchecked value.
     */
    public Single getAccess(String joinURL, boolean isFromDeepLink) {
        return signUpUserRepository.getJoinUrlAccess(joinURL, isFromDeepLink);
    }

    public void execute(SingleSubscriber singleSubscriber, String joinURL, boolean isFromDeepLink) {
        // subscribeOn runs the repository call on the injected executor, and observeOn moves
        // delivery to the post-execution scheduler.
        this.subscription = this.getAccess(joinURL, isFromDeepLink).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
