/*
 * Wraps one repository call that marks a card's user content incomplete, keyed by a card id, a
 * completion-version flag and a context type and id. execute takes the Single from
 * buildUseCaseSingle, runs its subscription on the thread executor and delivers the result on the
 * post-execution scheduler. It also records the subscription in a shared CompositeSubscription so
 * that unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Marks a completed card incomplete again for the signed-in user.
 */
public class MarkUserContentInCompletions extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds each subscription made by execute. clear() in unsubscribe cancels them but leaves the
     * composite open, so later execute calls still register.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public MarkUserContentInCompletions(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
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
        subscriptions.clear();
    }

    /**
     * Builds the mark-incomplete request; callers that combine several requests subscribe to it themselves.
     */
    public Single<MarkAsComplete> buildUseCaseSingle(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // Returns the repository's Single with no schedulers attached, and the repository method
        // runs on the caller's thread. A subscriber attached directly to this Single is not
        // tracked by unsubscribe.
        return cardRepository.markUserContentIncomplete(cardId, isMarkAsCompleteV2, contextType, contextId);
    }

    public void execute(SingleSubscriber subscriber, String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // Only the work done at subscription moves to the executor, and the outcome reaches the
        // subscriber on the post-execution scheduler.
        subscriptions.add(buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
