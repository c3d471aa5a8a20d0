/*
 * Exchanges an authorization code for an AccessToken through LoginUserRepository and hands the
 * token to a caller-supplied SingleSubscriber. execute wraps the repository Single so the exchange
 * runs on the ThreadExecutor and results arrive on the PostExecutionThread scheduler. It keeps
 * each Subscription in a CompositeSubscription, and clearing that composite in unsubscribe cancels
 * any exchange still in flight.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AccessToken;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LoginWithLinkedInUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private LoginUserRepository repository;

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginWithLinkedInUseCase(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = loginUserRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single<AccessToken> getLinkedInAccessToken(String linkedInAuthorizationCode) {
        // Forwards the code unchanged; the returned Single has no schedulers yet.
        return repository.loginWithLinkedIn(linkedInAuthorizationCode);
    }

    /**
     * An error from the exchange reaches SingleSubscriber.onError on the post-execution scheduler,
     * the same thread as a successful token.
     */
    public void execute(SingleSubscriber SingleSubscriber, String code) {
        this.subscription = getLinkedInAccessToken(code)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Adding to the composite lets a later unsubscribe stop this exchange before its result is
        // delivered.
        subscriptions.add(subscription);
    }
}
