/*
 * Checks a URL against a threat type through a WebRiskRepository, passing the endpoint, key,
 * threat type and URL through unchanged and delivering the repository's Boolean to the caller's
 * SingleSubscriber. The check is subscribed on the injected ThreadExecutor and observed on the
 * PostExecutionThread's scheduler. Its Subscription goes into a CompositeSubscription that
 * unsubscribe clears, cancelling any check still pending.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WebRiskUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WebRiskRepository webRiskRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public WebRiskUseCase(WebRiskRepository webRiskRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.webRiskRepository = webRiskRepository;
    }

    private Single<Boolean> checkWebRisk(String apiEndPoint, String apiKey, String threatType, String url) {
        return webRiskRepository.checkWebRisk(apiEndPoint, apiKey, threatType, url);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            // clear() keeps the composite usable, so checkWebRiskAsync can still be called and
            // tracked after unsubscribe.
            this.subscriptions.clear();
        }
    }

    /**
     * Each call adds one more Subscription to the composite; completed ones remain there until
     * unsubscribe clears it.
     */
    public void checkWebRiskAsync(SingleSubscriber useCaseSubscriber, String apiEndPoint, String apiKey, String threatType, String url) {
        subscription = checkWebRisk(apiEndPoint, apiKey, threatType, url)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);

        subscriptions.add(subscription);

    }
}
