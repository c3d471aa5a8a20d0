/*
 * Fetches a page of cards for a user and tenant through the repository's fetchCards call as an
 * RxJava Single. The call runs on a thread-executor scheduler and delivers results on the
 * post-execution scheduler. Page, size, sort field, sort direction, card state and run-as user are
 * passed straight through. Each execute call registers its subscription in one composite, so
 * unsubscribe can cancel every pending page request together.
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

public class GetCompletedCardUseCase extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced by each execute call, so it holds only the latest page request.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every page request started here until unsubscribe clears them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCompletedCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // Cancels all outstanding page requests while keeping the composite usable for further
            // calls.
            compositeSubscription.clear();
        }
    }

    public Single createCompletedCardSingle(int userId, int tenentId, int page, int size, boolean reverse, String sortBy,
                                            String cardState, String runAsUserId) {
        // All eight arguments are forwarded in their declared order. Several share a type, for
        // example userId and tenentId, or page and size, so reordering them here would swap values
        // silently rather than fail to compile.
        return userRepository.fetchCards(userId, tenentId, page, size, reverse, sortBy, cardState, runAsUserId);
    }

    public void executeGetCompletedCard(SingleSubscriber singleSubscriber, int userId, int tenentId, int page, int size,
                                        boolean reverse, String sortBy, String cardState, String runAsUserId) {
        // subscribeOn gets a scheduler built from threadExecutor and observeOn gets postExecutionThread's
        // scheduler, and then the subscriber is attached.
        subscription = createCompletedCardSingle(userId, tenentId, page, size, reverse, sortBy, cardState, runAsUserId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // This registration lets unsubscribe stop results arriving after the screen has stopped.
        compositeSubscription.add(subscription);
    }
}
