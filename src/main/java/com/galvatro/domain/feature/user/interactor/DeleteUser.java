/*
 * Requests user deletion from the repository as an RxJava Single of ResponseResult. It subscribes
 * on a scheduler made from the thread executor and observes on the post-execution thread's
 * scheduler. Each executeDeleteUser call stores its subscription in a shared composite that
 * unsubscribe clears.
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
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteUser extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every execute call, so only the most recent request is held here.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every request started by this instance until unsubscribe clears them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DeleteUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * call when stop activity or fragment
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // Cancels all pending deletions together, and the composite stays usable afterwards.
            compositeSubscription.clear();
        }
    }

    public Single<ResponseResult> createDeleteUserSingle(String userId, int uid) {
        return userRepository.deleteUser();
    }

    public void executeDeleteUser(SingleSubscriber singleSubscriber, String userId, int uid) {
        // subscribeOn takes a scheduler built from threadExecutor and observeOn takes postExecutionThread's
        // scheduler. The subscriber is attached after both.
        subscription = createDeleteUserSingle(userId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not reach the request, and the subscriber would
        // still receive the result.
        compositeSubscription.add(subscription);
    }
}
