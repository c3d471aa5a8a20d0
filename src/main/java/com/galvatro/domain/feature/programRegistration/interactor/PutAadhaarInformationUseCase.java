/*
 * Sends an updated ProgramRegistration to the repository off the calling thread and hands the
 * single result to a SingleSubscriber that the caller supplies. Work is subscribed on a scheduler
 * wrapping the injected ThreadExecutor and observed on the PostExecutionThread scheduler. Every
 * subscription that execute() creates is held in one CompositeSubscription, and unsubscribe()
 * cancels all of them.
 */
package com.galvatro.domain.feature.programRegistration.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ProgramRegistration;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Updates the user's Aadhaar information of the program registration.
 */
public class PutAadhaarInformationUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ProgramRegistrationRepository programRegistrationRepository;
    /**
     * Shared by all execute() calls on this instance; it is the only handle this class keeps on
     * running updates.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PutAadhaarInformationUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ProgramRegistrationRepository programRegistrationRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.programRegistrationRepository = programRegistrationRepository;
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
        // Clearing cancels and drops the held subscriptions but keeps the composite usable, so the
        // same use case can run execute() again later.
        subscriptions.clear();
    }

    /**
     * A new call does not cancel an earlier one; both updates stay subscribed until they finish or
     * unsubscribe() runs.
     */
    public void execute(SingleSubscriber subscriber, ProgramRegistration programRegistration) {
        subscriptions.add(programRegistrationRepository.updateProgramRegistration(programRegistration)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
