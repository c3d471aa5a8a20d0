package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Checks whether a link is already used by other cards before a link card is created.
 */
public class VerifyDuplicateLinkCardCreationUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public VerifyDuplicateLinkCardCreationUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CardRepository cardRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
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
        subscriptions.clear();
    }

    /**
     * Looks up the cards that already carry the link.
     */
    public void verifyDuplicateLink(SingleSubscriber subscriber, String url, int limit, int offset) {
        subscriptions.add(cardRepository.getCardsByLink(url, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Cancels a running duplicate check.
     */
    public void cancelRequest() {
        subscriptions.clear();
    }
}
