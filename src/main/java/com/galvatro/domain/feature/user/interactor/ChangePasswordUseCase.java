/*
 * Saves profile changes through the user repository as an RxJava Single. The call runs on a
 * scheduler built from the thread executor, and results are delivered on the post-execution
 * thread's scheduler. Each execute call adds its subscription to one shared composite. unsubscribe
 * clears that composite, so pending saves stop reporting to their subscribers.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChangePasswordUseCase extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest subscription, because each execute call overwrites it. Earlier
     * subscriptions are still held by the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers every subscription made by executeChangePassword so that one clear call can cancel
     * them all.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public ChangePasswordUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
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
            // clear unsubscribes every held subscription and empties the composite, which can
            // still take new subscriptions afterwards, so the use case can be executed again after
            // the screen stops.
            compositeSubscription.clear();
        }
    }

    public Single createChangePasswordSingle(int userId, int organizationId,UpdateProfileParameters updateProfileParameters) {
        // The password change is carried inside updateProfileParameters and sent through
        // saveProfile together with the user and organization ids.
        return userRepository.saveProfile(userId,organizationId ,updateProfileParameters);
    }

    public void executeChangePassword(SingleSubscriber singleSubscriber, int userId, int organizationId,UpdateProfileParameters updateProfileParameters) {
        // subscribeOn receives a scheduler built from threadExecutor, observeOn receives the post-execution
        // scheduler, and the caller's subscriber is attached last.
        subscription = createChangePasswordSingle(userId ,organizationId,updateProfileParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // This registration is what allows unsubscribe to cancel the request. Without it, the
        // subscriber could still be called after the screen has stopped.
        compositeSubscription.add(subscription);
    }

}
