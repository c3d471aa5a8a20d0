/*
 * Exchanges SumTotal authorisation values for an access token without blocking the caller. execute
 * forwards the six values to JciSumTotalRepository.fetchAccessToken. It runs the returned Single
 * on a scheduler built from the ThreadExecutor, delivers the token info on the PostExecutionThread
 * scheduler, and keeps the subscription so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Exchanges the SumTotal authorisation for an access token.
 */
public class GetJciSumTotalAccessTokenUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final JciSumTotalRepository jciSumTotalRepository;
    /**
     * Keeps the subscription of every execute call until cleared, so one unsubscribe reaches all
     * of them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetJciSumTotalAccessTokenUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, JciSumTotalRepository jciSumTotalRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.jciSumTotalRepository = jciSumTotalRepository;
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
        // Clearing rather than unsubscribing the composite keeps it usable, so a new token request
        // can still be started afterwards.
        subscriptions.clear();
    }

    /**
     * Only domain is marked nullable on the repository side; the other five are forwarded as
     * given, and the subscriber receives either a JciSumTotalAccessTokenInfo or the repository's
     * error.
     */
    public void execute(SingleSubscriber subscriber, String domain, String clientId, String redirectUri, String code, String grantType, String clientSecret) {
        subscriptions.add(jciSumTotalRepository.fetchAccessToken(domain, clientId, redirectUri, code, grantType, clientSecret)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
