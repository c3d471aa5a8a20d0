/*
 * Toggles the lock flag of one card in a pathway by calling
 * CreatePathwayRepository.lockCardInPathway and reports the outcome to a caller-supplied
 * SingleSubscriber. The call is subscribed on a scheduler made from the injected ThreadExecutor
 * and observed on the PostExecutionThread's scheduler. Each call adds its Subscription to a shared
 * CompositeSubscription, which unsubscribe() clears.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Locks a card of a pathway until the cards before it are complete.
 */
public class AddCardLockToPathwayUseCase extends UseCase {
    private final CreatePathwayRepository createPathwayRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Cleared rather than unsubscribed, so pending calls are cancelled while execute stays usable
     * afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddCardLockToPathwayUseCase(CreatePathwayRepository createPathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.createPathwayRepository = createPathwayRepository;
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
     * cardId comes before pathwayId and both are Strings, so swapping them compiles; isLocked is
     * passed through as given.
     */
    public void execute(SingleSubscriber subscriber, String cardId, String pathwayId, boolean isLocked) {
        subscriptions.add(createPathwayRepository.lockCardInPathway(cardId, pathwayId, isLocked)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
