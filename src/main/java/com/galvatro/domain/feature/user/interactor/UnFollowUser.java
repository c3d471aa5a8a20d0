/*
 * Unfollows a user through the user repository and returns the result as a Single. execute() runs
 * that Single on the thread executor, delivers it on the post-execution thread's scheduler, and
 * keeps the subscription so unsubscribe() can cancel it.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Stops following a user.
 */
public class UnFollowUser extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UnFollowUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        // Kept here as well as passed to super, because execute() builds its own schedulers from
        // these.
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
        // clear() cancels and removes the held subscriptions but leaves the composite open, so
        // execute() can still add new ones afterwards. Unsubscribing the composite itself would
        // instead cancel any later additions immediately.
        subscriptions.clear();
    }

    /**
     * Builds the unfollow request; callers that combine several requests subscribe to it themselves.
     */
    public Single<ResponseResult> buildUseCaseSingle(int userId, int uid, String screenType) {
        return userRepository.unFollowUser(userId, uid, screenType);
    }

    public void execute(SingleSubscriber subscriber, int userId, int uid, String screenType) {
        // subscribeOn moves the repository work onto the executor, and observeOn moves delivery to
        // the post-execution thread. The resulting Subscription is stored so that unsubscribe()
        // can cancel it.
        subscriptions.add(buildUseCaseSingle(userId, uid, screenType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
