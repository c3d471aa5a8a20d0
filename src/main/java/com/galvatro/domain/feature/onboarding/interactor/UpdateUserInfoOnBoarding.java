/*
 * Sends a user's profile update for a given organisation through the onboarding repository. The
 * request runs on the injected thread executor, and its outcome is delivered on the post-execution
 * thread's scheduler. Every execute call adds its subscription to one shared composite, and
 * unsubscribe cancels all of them together.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves the profile details the user gave during onboarding.
 */
public class UpdateUserInfoOnBoarding extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    /**
     * Kept alongside the copy handed to super because execute builds its own scheduler from it.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UpdateUserInfoOnBoarding(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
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
        // clear() cancels and drops the held requests but, unlike unsubscribe() on the composite,
        // leaves it open, so later execute calls still work.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, UpdateProfileParameters updateProfileParameters, int userId, int orgId) {
        // The parameters, userId and orgId reach the repository unchanged and in that order; the
        // returned subscription is stored so unsubscribe can cancel it.
        subscriptions.add(onBoardingRepository.updateProfile(updateProfileParameters, userId, orgId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
