/*
 * Signs the user in with a token and a provider name through execute(). Both strings go to
 * LoginUserRepository.loginWithCredentials unchanged. The call runs on the thread executor, and
 * the outcome reaches the caller's SingleSubscriber on the post-execution scheduler. Pending
 * logins are tracked in one CompositeSubscription, so unsubscribe() can drop every pending result
 * at once.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Signs the user in with a social provider's access token.
 */
public class LoginUser extends UseCase {
    private final LoginUserRepository loginUserRepository;
    /**
     * Kept for execute(), which builds a new Schedulers.from wrapper around it on each call.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginUser(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.loginUserRepository = loginUserRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // clear() leaves the composite reusable, so a new sign-in attempt after cancelling still
        // runs.
        subscriptions.clear();
    }

    /**
     * No checks here; a null token or provider reaches the repository as given. Each call adds its
     * own subscription.
     */
    public void execute(SingleSubscriber subscriber, String token, String provider) {
        subscriptions.add(loginUserRepository.loginWithCredentials(token, provider)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
