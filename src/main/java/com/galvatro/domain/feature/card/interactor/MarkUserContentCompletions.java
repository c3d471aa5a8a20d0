/*
 * Marks a card complete for the user through the card repository, passing along a context type and
 * id plus a flag that selects the V2 form of the request. buildUseCaseSingle() returns the request
 * without scheduling, for callers that combine it with other requests. execute() builds the same
 * Single, runs it on the thread executor, delivers the result on the post-execution scheduler, and
 * keeps the subscription so unsubscribe() can cancel it.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Marks a card complete for the signed-in user, in the context (pathway, journey) it was consumed in.
 */
public class MarkUserContentCompletions extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only execute() adds to this set; clear() cancels those requests without closing the set.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public MarkUserContentCompletions(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Builds the completion request; callers that combine several requests subscribe to it themselves.
     */
    public Single<MarkAsComplete> buildUseCaseSingle(UserContentCompletion userContentCompletion, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // All four arguments reach the repository unchanged; any choice made on
        // isMarkAsCompleteV2, or on empty context values, happens there.
        return cardRepository.markUserContentComplete(userContentCompletion, isMarkAsCompleteV2, contextType, contextId);
    }

    public void execute(SingleSubscriber subscriber, UserContentCompletion userContentCompletion, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // Goes through buildUseCaseSingle, so changes to the request apply to both entry points,
        // and adds the scheduling that buildUseCaseSingle leaves out.
        subscriptions.add(buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
