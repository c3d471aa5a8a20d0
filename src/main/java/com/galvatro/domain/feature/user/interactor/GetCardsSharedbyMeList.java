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
 * Fetches one page of cards for a user through fetchInsightsByIds, filtered by the card types.
 */
public class GetCardsSharedbyMeList extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Every executeGetCardsSharedbyMeList call replaces this field with its own run.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCardsSharedbyMeList(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Applies to every run registered by this instance.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * cardTypes is handed to the repository as given, with no copy made here.
     */
    public Single createSharedCardsSingle(int limit, int offset, ArrayList<String> cardTypes) {
        return userRepository.fetchInsightsByIds(limit, offset, cardTypes);
    }

    public void executeGetCardsSharedbyMeList(SingleSubscriber singleSubscriber, int limit, int offset, ArrayList<String> cardTypes) {
        // subscribeOn takes a scheduler built from threadExecutor and observeOn takes the post-execution scheduler
        // before the subscriber is attached.
        subscription = createSharedCardsSingle(limit, offset, cardTypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // This is what lets unsubscribe() reach the run.
        compositeSubscription.add(subscription);
    }
}
