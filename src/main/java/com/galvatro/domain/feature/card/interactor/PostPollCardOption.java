/*
 * Submits a poll answer for a card through the repository, passing the completion-version flag and
 * the context type and id along untouched. execute runs the request's subscription on the thread
 * executor and delivers the outcome to the caller's SingleSubscriber on the post-execution
 * scheduler. It also tracks the subscription so that unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PollOptionResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Submits the option the user chose on a poll card.
 */
public class PostPollCardOption extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects the subscriptions from execute, and it still accepts new ones after clear().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostPollCardOption(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void execute(SingleSubscriber subscriber, String cardId, PollOptionResponse pollOptionResponse, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        // Unlike the use cases that have buildUseCaseSingle, this one builds the repository Single
        // inline. Callers therefore cannot obtain it without subscribing through execute.
        subscriptions.add(cardRepository.submitPollResponse(cardId, pollOptionResponse, isMarkAsCompleteV2, contextType, contextId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
