/*
 * Streams a page of people from UserRepository.observePeople as an Observable. Unlike the
 * Single-based use cases, it may emit more than one item before it completes. execute() subscribes
 * it on a ThreadExecutor-backed scheduler, delivers emissions to the Subscriber on the
 * PostExecutionThread's scheduler, and registers the Subscription in a CompositeSubscription that
 * unsubscribe() clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFollowerUserList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the latest stream is held here; earlier ones remain reachable through subscriptions
     * alone.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFollowerUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // An Observable can keep emitting, so clearing is what stops further items from
            // reaching subscribers. The composite stays usable for later execute calls.
            subscriptions.clear();
        }
    }


    /**
     * offset, limit and userId are all int and pass to observePeople in this order, so a swapped
     * pair still compiles. Keep the repository's order.
     */
    public Observable getFollowers(int offset, int limit, int userId, boolean online) {
        return userRepository.observePeople(offset, limit, userId, online);

    }

    public void execute(Subscriber subscriber, int offset, int limit, int userId, boolean online) {
        subscription = getFollowers(offset, limit, userId, online)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Adds the stream to the composite so that unsubscribe() can end it.
        subscriptions.add(subscription);
    }

}
