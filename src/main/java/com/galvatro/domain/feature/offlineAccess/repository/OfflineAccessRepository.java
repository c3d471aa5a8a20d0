/*
 * Declares the offline-content storage operations. OfflineContentUseCase wraps most of them, each
 * as an rx Single yielding one value or an error.
 */
package com.galvatro.domain.feature.offlineAccess.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Repository of the offlineAccess feature; implemented in the data layer.
 */
public interface OfflineAccessRepository {

    Single<List<Card>> getOfflineCards(int userId, int status);

    Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

    /**
     * Takes only a user id; OfflineContentUseCase.getCards exposes it as the user's offline card
     * list.
     */
    Single<List<Card>> getCardsByCourse(int userId);

    Single<Boolean> clearOfflineContents();

    Single<Boolean> saveProgress(String cardId, int userId, int status);

    Single<Integer> getItemCount(String contentId, int userId);

    /**
     * Takes a status and yields a count; it is reached through
     * OfflineContentUseCase.countByStatus.
     */
    Single<Integer> getCourseStatus(int status);

    Single<Boolean> checkContentAvailable(String cardId, int userId);

    Single<Integer> getDownloadStatus(String cardId, int userId);

    Single<Boolean> deleteOfflineContent(String cardId, int userId);

    Single<Boolean> retryDownloads();
}
