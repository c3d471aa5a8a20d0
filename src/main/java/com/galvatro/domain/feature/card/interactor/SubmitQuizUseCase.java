/*
 * Sends quiz answers for a card to the repository as a map from an integer key to a list of
 * integers, along with a completion-version flag and a context type and id. execute subscribes on
 * the thread executor and delivers on the post-execution scheduler. It keeps the subscription so
 * that unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Submits the answers of a quiz card.
 */
public class SubmitQuizUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Every execute call adds to this composite. clear() in unsubscribe cancels them while keeping
     * it open.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SubmitQuizUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CardRepository cardRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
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

    public void execute(SingleSubscriber subscriber, String cardId, Map<Integer, List<Integer>> submittedAnswers, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // Unsubscribing through unsubscribe stops delivery to the subscriber. The repository's
        // Single is created on the caller's thread.
        subscriptions.add(cardRepository.submitMultiQuizAnswers(cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
