package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Saves cards for offline use, reports their download state and clears the offline content.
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
     * Delivers the download status of a card saved for offline use.
     */
    public void getOfflineContentStatus(SingleSubscriber subscriber, String cardId, int userId) {
        subscriptions.add(offlineAccessRepository.getDownloadStatus(cardId, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Saves a card for offline use; delivers true when the download queue changed.
     */
    public void addOfflineContent(SingleSubscriber subscriber, OfflineContent offlineContent) {
        subscriptions.add(offlineAccessRepository.saveOfflineContent(offlineContent)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Removes a card from the offline content.
     */
    public void deleteContent(SingleSubscriber subscriber, String cardId, int userId) {
        subscriptions.add(offlineAccessRepository.deleteOfflineContent(cardId, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Delivers the cards the user saved for offline use.
     */
    public void getOfflineContent(SingleSubscriber subscriber, int userId) {
        subscriptions.add(getCards(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Records the download status of an offline card.
     */
    public void updateDownloadStatus(SingleSubscriber subscriber, String cardId, int userId, int status) {
        subscriptions.add(updateDownloadStatus(cardId, userId, status)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    public Single<Boolean> updateDownloadStatus(String cardId, int userId, int status) {
        return offlineAccessRepository.saveProgress(cardId, userId, status);
    }

    /**
     * The cards the user saved for offline use.
     */
    public Single<List<Card>> getCards(int userId) {
        return offlineAccessRepository.getCardsByCourse(userId);
    }

    /**
     * The user's offline cards in one download status.
     */
    public Single<List<Card>> getCardsByStatus(int userId, int status) {
        return offlineAccessRepository.getOfflineCards(userId, status);
    }

    /**
     * Counts the offline items of a content.
     */
    public Single<Integer> getOfflineCount(String contentId, int userId) {
        return offlineAccessRepository.getItemCount(contentId, userId);
    }

    /**
     * Counts the offline contents in one download status.
     */
    public Single<Integer> countByStatus(int status) {
        return offlineAccessRepository.getCourseStatus(status);
    }

    /**
     * Puts the failed downloads back in the queue; true when there is something to download.
     */
    public Single<Boolean> retryDownloads() {
        return offlineAccessRepository.retryDownloads();
    }

    /**
     * Deletes every offline content of the user (the data store clears the offline tables).
     */
    public void clearOfflineContents() {
        subscriptions.add(offlineAccessRepository.clearOfflineContents()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean cleared) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }));
    }
}
