/*
 * Implements the domain OfflineAccessRepository by forwarding each call to
 * OfflineDataStoreFactory.getDataStore and returning the store's Single unchanged. getDataStore is
 * asked afresh on every call. Arguments pass through in order even where names differ:
 * saveProgress's val and val2 arrive as cardId and progress.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class OfflineDataRepository implements OfflineAccessRepository {

    /**
     * The only state the repository keeps, and every method goes through it.
     */
    private final OfflineDataStoreFactory dataStoreFactory;

    @Inject
    public OfflineDataRepository(OfflineDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> getOfflineCards(int id, int uid) {
        return dataStoreFactory.getDataStore().getOfflineCards(id, uid);
    }

    @Override
    public Single<Boolean> saveOfflineContent(OfflineContent offlineContent) {
        return dataStoreFactory.getDataStore().saveOfflineContent(offlineContent);
    }

    @Override
    public Single<List<Card>> getCardsByCourse(int id) {
        return dataStoreFactory.getDataStore().getCardsByCourse(id);
    }

    @Override
    public Single<Boolean> clearOfflineContents() {
        // clearOfflineContents calls the store's isOfflineAccessEnabled. In DBOfflineDataStore
        // that method runs database.clearAll, so subscribing here runs clearAll.
        return dataStoreFactory.getDataStore().isOfflineAccessEnabled();
    }

    @Override
    public Single<Boolean> saveProgress(String id, int val, int val2) {
        return dataStoreFactory.getDataStore().saveProgress(id, val, val2);
    }

    @Override
    public Single<Integer> getItemCount(String id, int val) {
        // id and val reach the store as objectId and cardId. The database store answers with
        // countCommentsForKey.
        return dataStoreFactory.getDataStore().getItemCount(id, val);
    }

    @Override
    public Single<Integer> getCourseStatus(int id) {
        return dataStoreFactory.getDataStore().getCourseStatus(id);
    }

    @Override
    public Single<Boolean> checkContentAvailable(String offlineId, int id) {
        return dataStoreFactory.getDataStore().checkContentAvailable(offlineId, id);
    }

    @Override
    public Single<Integer> getDownloadStatus(String cardId, int userId) {
        return dataStoreFactory.getDataStore().getDownloadStatus(cardId, userId);
    }

    @Override
    public Single<Boolean> deleteOfflineContent(String cardId, int userId) {
        return dataStoreFactory.getDataStore().deleteOfflineContent(cardId, userId);
    }

    @Override
    public Single<Boolean> retryDownloads() {
        return dataStoreFactory.getDataStore().retryDownloads();
    }
}
