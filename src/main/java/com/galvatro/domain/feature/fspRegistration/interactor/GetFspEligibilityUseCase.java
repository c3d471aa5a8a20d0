/*
 * Runs the repository's eligibility lookup in the background, and it can be cancelled. execute
 * takes only the subscriber, so no user or form data is passed from here. The repository's Single
 * is subscribed on the ThreadExecutor and observed on the PostExecutionThread's scheduler, and its
 * Subscription joins a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.fspRegistration.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the user's FSP eligibility status and the details already declared.
 */
public class GetFspEligibilityUseCase extends UseCase {
    private final FspRegistrationRepository fspRegistrationRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * One Subscription per execute call stays here until unsubscribe. Repeated calls start
     * separate lookups rather than reusing one.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFspEligibilityUseCase(FspRegistrationRepository fspRegistrationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.fspRegistrationRepository = fspRegistrationRepository;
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
        // clear rather than unsubscribe, so the use case can be executed again afterwards.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber) {
        subscriptions.add(fspRegistrationRepository.getFspEligibility()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
