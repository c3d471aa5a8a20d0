/*
 * Sends a registration request for the training given by an integer id, along with a request type
 * string. execute subscribes to the repository's request on the injected executor and delivers the
 * outcome on the post-execution scheduler. It keeps the subscription in a shared composite.
 * unsubscribe clears that composite, cancelling any registration requests still in flight.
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
 * Registers the user for (or withdraws from) a virtual instructor-led training.
 */
public class VILTCardRegistrationUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Shared by every execute call on this instance. Its clear() cancels pending requests but
     * keeps the composite usable for later calls.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public VILTCardRegistrationUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CardRepository cardRepository) {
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
     * requestType is forwarded unchanged, so the repository alone decides which values it accepts.
     * Each call issues a new request, and two quick calls send two registrations unless the first
     * is cancelled.
     */
    public void execute(SingleSubscriber subscriber, int trainingId, String requestType) {
        subscriptions.add(cardRepository.registerUserForVilt(trainingId, requestType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
