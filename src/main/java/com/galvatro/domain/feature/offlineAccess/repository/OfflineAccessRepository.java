package com.galvatro.domain.feature.offlineAccess.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Repository of the offlineAccess feature; implemented in the data layer.
 */
public interface OfflineAccessRepository {

    Single<List<Card>> getOfflineCards(int id, int uid);

    Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

    Single<List<Card>> getCardsByCourse(int id);

    Single<Boolean> isOfflineAccessEnabled();

    Single<Boolean> saveProgress(String id, int val, int val2);

    Single<Integer> getItemCount(String id, int val);

    Single<Integer> getCourseStatus(int id);

    Single<Boolean> checkContentAvailable(String offlineId, int id);

    Single<Integer> getDownloadStatus(String cardId, int userId);

    Single<Boolean> deleteOfflineContent(String cardId, int userId);

    Single<Boolean> retryDownloads();
}
