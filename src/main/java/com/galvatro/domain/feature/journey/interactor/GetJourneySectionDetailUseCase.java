/*
 * Fetches a page of the cards in one journey section without blocking the caller. execute passes
 * the journey and section ids, paging values and page flag to
 * JourneyRepository.getJourneySectionCards. It runs on a scheduler built from the ThreadExecutor,
 * delivers on the PostExecutionThread scheduler, and keeps the subscription for unsubscribe.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the cards of a journey section.
 */
public class GetJourneySectionDetailUseCase extends UseCase {
    private final JourneyRepository journeyRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Keeps a subscription per execute call until cleared, so paging calls can overlap.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetJourneySectionDetailUseCase(JourneyRepository journeyRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.journeyRepository = journeyRepository;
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
        // clear() leaves the composite usable, so loading the next page after a cancel still
        // works.
        subscriptions.clear();
    }

    /**
     * offset comes before limit here, the reverse of GetJourneyListUseCase.execute; for offset 20
     * and limit 10 the repository receives exactly 20 then 10. isStandAlonePage is only forwarded.
     */
    public void execute(SingleSubscriber subscriber, String journeyId, String journeySectionId, int offset, int limit, boolean isStandAlonePage) {
        subscriptions.add(journeyRepository.getJourneySectionCards(journeyId, journeySectionId, offset, limit, isStandAlonePage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
