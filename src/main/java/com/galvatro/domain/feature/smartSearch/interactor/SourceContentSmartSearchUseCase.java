/*
 * Starts asynchronous content-source requests through SmartSearchRepository and tracks them so
 * they can be cancelled together. Each execute overload subscribes the caller's SingleSubscriber
 * to a repository request that runs on a scheduler backed by the thread executor and reports on
 * the post-execution thread's scheduler, then adds the resulting subscription to one shared
 * CompositeSubscription. unsubscribe() clears that composite, cancelling every pending request
 * while leaving the use case ready for further execute calls.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Searches the content of the given content sources.
 */
public class SourceContentSmartSearchUseCase extends UseCase {
    private final SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds every subscription made by either overload until unsubscribe() clears it; finished
     * requests stay in it until then.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SourceContentSmartSearchUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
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
        // clear() rather than unsubscribe() on the composite: clear leaves it usable, whereas an
        // unsubscribed composite would immediately cancel anything added to it later.
        subscriptions.clear();
    }

    /**
     * All six arguments go to the repository unchanged; this method adds only the threading and
     * the cancellation tracking.
     */
    public void execute(SingleSubscriber subscriber, String apiBaseUrl, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid) {
        subscriptions.add(smartSearchRepository.searchSourceContent(apiBaseUrl, limit, offset, sourceIds, userId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * One content source's details (a PremiumContent: id, display_name) for the source filter.
     */
    public void execute(SingleSubscriber subscriber, String sourceId, int userId, int uid) {
        subscriptions.add(smartSearchRepository.getPremiumContent(sourceId, userId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
