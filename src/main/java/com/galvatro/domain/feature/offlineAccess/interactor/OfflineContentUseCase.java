package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.OfflineContent;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves cards for offline use and reports their download state.
 */
public class OfflineContentUseCase extends UseCase {
    private final OfflineAccessRepository offlineAccessRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public OfflineContentUseCase(OfflineAccessRepository offlineAccessRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.offlineAccessRepository = offlineAccessRepository;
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
        subscriptions.clear();
    }

    /**
     * Tells whether a card is available offline.
     */
    public void getOfflineContentStatus(SingleSubscriber subscriber, String cardId, int uid) {
        subscriptions.add(offlineAccessRepository.checkContentAvailable(cardId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Fetches the cards the user saved for offline use.
     */
    public void getOfflineContent(SingleSubscriber subscriber, int userId) {
        subscriptions.add(offlineAccessRepository.getOfflineCards(userId, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Saves a card for offline use.
     */
    public void addOfflineContent(SingleSubscriber subscriber, OfflineContent offlineContent) {
        subscriptions.add(offlineAccessRepository.saveOfflineContent(offlineContent)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Records the download status of an offline card.
     */
    public void updateDownloadStatus(SingleSubscriber subscriber, String cardId, int userId, int status) {
        subscriptions.add(offlineAccessRepository.saveProgress(cardId, userId, status)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Counts the offline items of a content.
     */
    public Single<Integer> getOfflineCount(String contentId, int userId) {
        return offlineAccessRepository.getItemCount(contentId, userId);
    }
}
