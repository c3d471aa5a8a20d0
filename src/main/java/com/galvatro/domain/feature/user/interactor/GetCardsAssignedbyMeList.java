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

/**
 * Fetches one page of cards for a user through fetchInsightsForGroup, filtered by the card types.
 */
public class GetCardsAssignedbyMeList extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the last execution. compositeSubscription holds all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCardsAssignedbyMeList(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Reaches every run started by executeGetCardsAssignedbyMeList.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * No copy of cardTypes is made here, so the repository receives the caller's list itself.
     */
    public Single createAssignedCardsSingle(int limit, int offset, ArrayList<String> cardTypes) {
        return userRepository.fetchInsightsForGroup(limit, offset, cardTypes);
    }

    public void executeGetCardsAssignedbyMeList(SingleSubscriber singleSubscriber, int limit, int offset, ArrayList<String> cardTypes) {
        // subscribeOn receives a threadExecutor-based scheduler and observeOn receives the post-execution
        // scheduler. The subscriber is attached last.
        subscription = createAssignedCardsSingle(limit, offset, cardTypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Registers the run so that unsubscribe() covers it.
        compositeSubscription.add(subscription);
    }
}
