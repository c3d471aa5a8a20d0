/*
 * Fetches a content analytic count for one card and version as an RxJava 1 Single and delivers it
 * to the caller's subscriber. execute subscribes on a scheduler built from the ThreadExecutor and
 * observes on the PostExecutionThread scheduler, so the repository call runs in the background and
 * the result arrives on the post thread. Each subscription is added to a CompositeSubscription,
 * and unsubscribe cancels all of them at once.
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

public class GetContentAnalyticCountUseCase extends UseCase {

    private final ContentAnalyticRepository repository;

    private Subscription currentSubscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetContentAnalyticCountUseCase(ContentAnalyticRepository contentAnalyticRepository,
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
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Returns the repository's Single with no schedulers applied; nothing runs until it is
     * subscribed, as execute does.
     */
    public Single loadCount(String cardId, String version) {
        return repository.fetchContentAnalyticCount(cardId, version);
    }

    public void execute(SingleSubscriber subscriber, String cardId, String version) {
        // Overwritten on every call; earlier requests stay cancellable only through the composite.
        currentSubscription = loadCount(cardId, version)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(currentSubscription);
    }
}
