/*
 * Sends a change of registration state for one attendee of a training. execute forwards
 * trainingId, registrationId and a state string to the repository and subscribes on the injected
 * executor. It observes the result on the post-execution scheduler. The subscription goes into a
 * shared composite that unsubscribe clears, cancelling requests still running.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Approves or denies an attendee's registration for a virtual instructor-led training.
 */
public class VILTCardStateApprovedOrDeniedUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Holds every request started by execute. clear() cancels them and keeps the composite open
     * for later calls.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public VILTCardStateApprovedOrDeniedUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CardRepository cardRepository) {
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

    /**
     * trainingId and registrationId are both int, so swapping them still compiles; their order
     * must keep matching getRegistrationData. The state string is passed through as is, so its
     * allowed values are set by the repository.
     */
    public void execute(SingleSubscriber subscriber, int trainingId, int registrationId, String state) {
        subscriptions.add(cardRepository.getRegistrationData(trainingId, registrationId, state)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
