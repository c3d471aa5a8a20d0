/*
 * Loads today's learning cards away from the caller's thread. execute forwards its paging and flag
 * arguments unchanged to TodayLearningRepository.loadTodayLearning and subscribes on a scheduler
 * made from the ThreadExecutor. The result reaches the caller's SingleSubscriber on the
 * PostExecutionThread scheduler, and each subscription is kept so that unsubscribe can cancel all
 * of them together.
 */
package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of today's learning cards.
 */
public class GetTodayLearningList extends UseCase {
    private final TodayLearningRepository todayLearningRepository;
    /**
     * Stored here as well as in the superclass because execute reads these fields to build its
     * schedulers.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects every request's subscription. Entries remain until unsubscribe, so overlapping
     * calls can run together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetTodayLearningList(TodayLearningRepository todayLearningRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.todayLearningRepository = todayLearningRepository;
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
        // clear cancels every held request but keeps the composite usable, so later execute calls
        // still register and run.
        subscriptions.clear();
    }

    /**
     * Arguments reach loadTodayLearning in this same order. Here pullToRefresh comes before
     * isFilterByLanguage, the reverse of GetSuggestedStreamList and GetTrendingContentCardList,
     * and swapped booleans would still compile.
     */
    public void execute(SingleSubscriber subscriber, int limit, int offset, boolean pullToRefresh, boolean isFilterByLanguage, boolean isTodayLearningSearch) {
        subscriptions.add(todayLearningRepository.loadTodayLearning(limit, offset, pullToRefresh, isFilterByLanguage, isTodayLearningSearch)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
