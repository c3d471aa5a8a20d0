/*
 * Submits profile details for a new user through SignUpUserRepository.submitProfileUpdate and
 * reports the outcome to a SingleSubscriber. The repository call runs on a scheduler wrapping the
 * injected ThreadExecutor, and results are observed on the PostExecutionThread's scheduler. All
 * subscriptions made by execute collect in one CompositeSubscription. unsubscribe clears it, which
 * cancels every pending request but leaves the use case able to run again.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Signs a new user up with their profile details; the server sends a confirmation email.
 */
public class UserSignupViaEmailUseCase extends UseCase {
    private final SignUpUserRepository signUpUserRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UserSignupViaEmailUseCase(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.signUpUserRepository = signUpUserRepository;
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
     * The UpdateProfileParameters are passed to the repository unchanged, and work starts
     * immediately. Calling execute twice sends two independent requests, and both are tracked for
     * cancellation.
     */
    public void execute(SingleSubscriber subscriber, UpdateProfileParameters updateProfileParameters) {
        subscriptions.add(signUpUserRepository.submitProfileUpdate(updateProfileParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
