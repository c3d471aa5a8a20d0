/*
 * Fetches the current Organization from LoginUserRepository and delivers it to a caller-supplied
 * SingleSubscriber. execute subscribes to getOrganization on a scheduler built from the
 * ThreadExecutor and observes on the PostExecutionThread scheduler. It adds the resulting
 * Subscription to a CompositeSubscription, which unsubscribe clears to cancel requests still
 * pending. When EdDomainConstant.featureEnabledByDefault is true, construction and unsubscribe
 * also write Timber debug lines.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Organization;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LoginToOrganization extends UseCase {

    /**
     * Keeps the latest Subscription from execute; repeated calls overwrite it while the composite
     * retains them all.
     */
    private Subscription subscription = Subscriptions.empty();

    private final LoginUserRepository repository;

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LoginToOrganization(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        if (EdDomainConstant.featureEnabledByDefault)
            Timber.d("called  LoginUserWithPassword !");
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
        if (EdDomainConstant.featureEnabledByDefault)
            Timber.d("called  unsubscribe !");
        if (subscriptions != null)
            subscriptions.clear();
    }

    public Single<Organization> getOrganization() {
        // Returns the repository Single without schedulers; a caller subscribing directly picks
        // its own threads, whereas execute applies the worker and main schedulers.
        return repository.getOrganization();
    }

    public void execute(SingleSubscriber SingleSubscriber) {
        this.subscription = getOrganization()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        // Without this add, unsubscribe would have no handle to cancel the organization request.
        subscriptions.add(subscription);

    }


}
