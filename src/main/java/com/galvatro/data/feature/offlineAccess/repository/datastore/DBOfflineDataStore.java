/*
 * Serves every offline-access call from the local Database. Each method is one Database call whose
 * Single is returned unchanged, with no caching or mapping added here.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public class DBOfflineDataStore implements OfflineDataStore {
    private final Database database;

    public DBOfflineDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> getOfflineCards(int id, int uid) {
        return database.fetchOfflineContentCards(id, uid);
    }

    @Override
    public Single<Boolean> saveOfflineContent(OfflineContent offlineContent) {
        return database.saveOfflineContent(offlineContent);
    }

    @Override
    public Single<List<Card>> getCardsByCourse(int cardId) {
        // Uses the same query as getOfflineCards, with the card id in the first position and uid
        // fixed at 0.
        return database.fetchOfflineContentCards(cardId, 0);
    }

    @Override
    public Single<Boolean> isOfflineAccessEnabled() {
        // Delegates to database.clearAll. OfflineDataRepository.clearOfflineContents reaches the
        // database through this method.
        return database.clearAll();
    }

    @Override
    public Single<Boolean> saveProgress(String objectId, int cardId, int progress) {
        // Arguments pass in the order received: objectId, cardId, then progress.
        return database.updateOfflineContentStatus(objectId, cardId,progress);
    }

    @Override
    public Single<Integer> getItemCount(String objectId, int cardId) {
        return database.countCommentsForKey(objectId,cardId);
    }

    @Override
    public Single<Integer> getCourseStatus(int cardId) {
        return database.countOfflineContentByStatus(cardId);
    }

    @Override
    public Single<Boolean> checkContentAvailable(String objectId, int cardId) {
        // Availability is answered by isCardBookmarked with the same object id and card id.
        return database.isCardBookmarked(objectId,cardId);
    }

    @Override
    public Single<Integer> getDownloadStatus(String cardId, int userId) {
        return database.fetchOfflineContentStatus(cardId, userId);
    }

    @Override
    public Single<Boolean> deleteOfflineContent(String cardId, int userId) {
        return database.removeOfflineContent(cardId, userId);
    }

    @Override
    public Single<Boolean> retryDownloads() {
        return database.retryOfflineDownloads();
    }
}
