/*
 * Fetches the user's ledger entries through execute(). The repository call runs on the thread
 * executor's threads, and its result or error reaches the caller's SingleSubscriber on the
 * post-execution scheduler. Each request's subscription is stored in one shared
 * CompositeSubscription, which is how unsubscribe() can cancel every open request at once.
 */
package com.galvatro.domain.feature.learnerLedger.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the user's ledger entries.
 */
public class GetLedgerListUseCase extends UseCase {
    private final LearnerLedgerRepository learnerLedgerRepository;
    /**
     * Kept here as well as passed to super because execute() builds its own schedulers from these
     * two fields.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Gains one entry per execute() call and is emptied by unsubscribe().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetLedgerListUseCase(LearnerLedgerRepository learnerLedgerRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.learnerLedgerRepository = learnerLedgerRepository;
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
        // clear(), not unsubscribe(): it cancels and drops the current requests but leaves the
        // composite open, so a later execute() call still runs instead of being cancelled as soon
        // as it is added.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber) {
        // Each call starts a fresh request. Two calls made before the first result arrives run two
        // requests, and both are tracked.
        subscriptions.add(learnerLedgerRepository.getLedgers()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
