/*
 * Deletes a card through the user repository as an RxJava Single of ResponseResult. The call runs
 * on a thread-executor scheduler, and its outcome arrives on the post-execution scheduler.
 * Subscriptions from repeated execute calls build up in one composite, and unsubscribe cancels all
 * of them at once.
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

/**
 * Use case wrapping a single repository call keyed by cardId, uid and isFromDatabase.
 */
public class DeleteCard extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each executeDeleteCard call, so it refers only to the newest request.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Keeps all outstanding delete requests so that unsubscribe can cancel them together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DeleteCard(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // Clearing cancels every request still pending and leaves the composite ready for new
            // execute calls.
            compositeSubscription.clear();
        }
    }

    public Single<ResponseResult> createDeleteCardSingle(String cardId, int uid, boolean isFromDatabase) {
        // cardId, uid and isFromDatabase are passed to the repository unchanged and in the same
        // order. Any difference between the true and false cases is decided there.
        return userRepository.deleteCard(cardId, uid, isFromDatabase);
    }

    public void executeDeleteCard(SingleSubscriber singleSubscriber, String cardId, int uid, boolean isFromDatabase) {
        // The Single is given a threadExecutor-based scheduler via subscribeOn and the post-execution
        // scheduler via observeOn, and then it is subscribed.
        subscription = createDeleteCardSingle(cardId, uid, isFromDatabase)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering the subscription lets unsubscribe stop result delivery once the screen
        // stops.
        compositeSubscription.add(subscription);
    }
}
