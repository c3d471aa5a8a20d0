/*
 * Fetches an access token from the user repository as an RxJava Single. The work runs on a
 * scheduler built from the thread executor, and the value is delivered on the post-execution
 * thread's scheduler. Every execute call adds its subscription to a shared composite, so
 * unsubscribe can cancel all pending token requests together.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAccessToken extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each executeGetAccessToken call, so it points only to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Accumulates token request subscriptions until unsubscribe clears them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetAccessToken(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Clearing cancels outstanding requests but keeps the composite usable for later calls.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Needs no inputs. The Single is built afresh by createAccessTokenSingle on each call.
     */
    public void executeGetAccessToken(SingleSubscriber singleSubscriber) {
        // subscribeOn gets a scheduler from threadExecutor and observeOn gets postExecutionThread's scheduler, and
        // then the subscriber is attached.
        subscription = createAccessTokenSingle()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registering here is what lets unsubscribe cancel this token request when the screen
        // stops.
        compositeSubscription.add(subscription);
    }

    /**
     * Returns a raw Single, so subscribers receive the token as an untyped value.
     */
    public Single createAccessTokenSingle() {
        return userRepository.fetchAccessToken();
    }
}
