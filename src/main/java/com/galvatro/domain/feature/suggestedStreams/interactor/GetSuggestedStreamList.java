/*
 * Runs a suggested-streams fetch away from the caller's thread. execute passes its user, paging,
 * filter and tab arguments unchanged to SuggestedStreamRepository.fetchSuggestedStreams and
 * subscribes to the returned Single on a scheduler built from the ThreadExecutor. The result
 * reaches the caller's SingleSubscriber on the PostExecutionThread scheduler, and the subscription
 * is recorded. unsubscribe cancels every recorded request at once.
 */
package com.galvatro.domain.feature.suggestedStreams.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of suggested live and recorded video streams.
 */
public class GetSuggestedStreamList extends UseCase {
    private final SuggestedStreamRepository suggestedStreamRepository;
    /**
     * Kept alongside the copy passed to the superclass because execute builds its scheduler chain
     * from these two fields directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds the subscription of every execute call. Entries stay until unsubscribe clears them, so
     * several fetches can be in flight together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSuggestedStreamList(SuggestedStreamRepository suggestedStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.suggestedStreamRepository = suggestedStreamRepository;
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
        // Unlike CompositeSubscription.unsubscribe, clear leaves the composite open, so execute
        // still works after this call.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        // subscribeOn moves the repository work onto the executor, and observeOn delivers
        // onSuccess or onError on the post-execution scheduler.
        subscriptions.add(suggestedStreamRepository.fetchSuggestedStreams(userId, uid, limit, offset, isFilterByLanguage, pullToRefresh, tabName, carouselType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
