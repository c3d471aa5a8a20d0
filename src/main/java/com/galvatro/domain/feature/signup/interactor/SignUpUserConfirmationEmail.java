/*
 * Sends a confirmation email for the given profile parameters through SignUpUserRepository and
 * emits the resulting User. execute schedules the repository Single on the injected executor,
 * observes it on the post-execution scheduler and adds the subscription to a composite.
 * unsubscribe clears that composite and cancels any request still in flight.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SignUpUserConfirmationEmail extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SignUpUserRepository signUpUserRepository;

    private Subscription subscription = Subscriptions.empty();
    /**
     * One entry per execute call. Repeated calls accumulate here until unsubscribe clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public SignUpUserConfirmationEmail(SignUpUserRepository signUpUserRepository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.signUpUserRepository = signUpUserRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Forwards params unchanged and unchecked. A null value reaches the repository as is, and the
     * emitted User comes straight from sendConfirmationEmail.
     */
    public Single<User> confirmEmail(UpdateProfileParameters params) {
        return signUpUserRepository.sendConfirmationEmail(params);
    }

    public void execute(SingleSubscriber singleSubscriber, UpdateProfileParameters params) {
        // subscribeOn must wrap the repository Single before subscribe, otherwise the call would
        // run on the caller's thread. observeOn then hands the User to the subscriber on the
        // post-execution scheduler.
        this.subscription = this.confirmEmail(params).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not cancel the request.
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
