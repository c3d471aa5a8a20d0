/*
 * Exchanges an email authentication token for a User through SignUpUserRepository. execute runs
 * the lookup on the injected executor, delivers the result on the post-execution scheduler and
 * records the subscription in a composite. unsubscribe later cancels everything still pending in
 * that composite.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SignUpEmailAuthenticateToken extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Unlike the executor and thread fields, this one is not final, though nothing in the class
     * reassigns it.
     */
    private SignUpUserRepository signUpUserRepository;


    /**
     * Holds only the most recent subscription. The composite below is what unsubscribe actually
     * cancels.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SignUpEmailAuthenticateToken(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.signUpUserRepository = signUpUserRepository;
    }

    @Override
    public void unsubscribe() {
        // clear cancels all outstanding lookups without disposing the composite, so the use case
        // can run again afterwards.
        if (subscriptions != null)
            subscriptions.clear();
    }

    public Single<User> getUserByToken(String token) {
        return signUpUserRepository.authenticateEmailToken(token);
    }

    public void execute(SingleSubscriber singleSubscriber, String token) {
        // The Single stays cold until subscribe here, so the repository call starts on the
        // executor only at this point. Errors from it reach the subscriber's onError on the
        // post-execution scheduler.
        this.subscription = this.getUserByToken(token).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
