/*
 * Contract for offline-access storage that OfflineDataRepository calls through its factory.
 * DBOfflineDataStore implements each method with one Database call.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public interface OfflineDataStore {
    Single<List<Card>> getOfflineCards(int id, int uid);

    Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

    Single<List<Card>> getCardsByCourse(int cardId);

    /**
     * OfflineDataRepository.clearOfflineContents is routed to this method, and the database
     * implementation clears all stored data.
     */
    Single<Boolean> isOfflineAccessEnabled();

    Single<Boolean> saveProgress(String objectId, int cardId, int progress);

    Single<Integer> getItemCount(String objectId, int cardId);

    Single<Integer> getCourseStatus(int cardId);

    Single<Boolean> checkContentAvailable(String objectId, int cardId);

    Single<Integer> getDownloadStatus(String cardId, int userId);

    Single<Boolean> deleteOfflineContent(String cardId, int userId);

    Single<Boolean> retryDownloads();
}
