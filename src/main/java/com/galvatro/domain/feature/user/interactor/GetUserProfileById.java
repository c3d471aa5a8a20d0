/*
 * Requests models for a list of user ids through the repository's fetchManagerModel and delivers
 * the result asynchronously. execute passes the list through getUserProfilesById, subscribes on
 * the thread executor and observes on the post-execution scheduler. It records the subscription in
 * a composite, and unsubscribe clears the composite to stop delivery for all pending requests.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserProfileById extends UseCase {
    private UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * One entry per execute call, so several id lists requested in turn can all be cancelled
     * together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Inject
    public GetUserProfileById(UserRepository repository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // After clear() the composite accepts new subscriptions, so the instance stays
            // reusable.
            subscriptions.clear();
        }
    }

    public Single getUserProfilesById(ArrayList<Integer> userId) {
        // The whole list goes to the repository at once, so ids [3, 7] mean one fetchManagerModel
        // call; an empty or null list is not filtered here.
        return repository.fetchManagerModel(userId);
    }

    public void execute(SingleSubscriber singleSubscriber, ArrayList<Integer> userIds) {
        this.subscription = getUserProfilesById(userIds)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
