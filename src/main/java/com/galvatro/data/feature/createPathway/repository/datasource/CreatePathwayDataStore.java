/*
 * Declares the pathway and badge operations a data store offers, each returning an Rx Single of
 * domain types. CloudCreatePathwayDataStore implements it by calling Cloud and mapping the
 * replies.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import rx.Single;

public interface CreatePathwayDataStore {
    /**
     * For this method, setCustomCardOrder and addSmartcardToPathway, the first String is the id
     * the cloud implementation sends as its path id; there it is named pathwayId.
     */
    Single<ResponseResult> removeSmartcardFromPathway(String teamId, RemoveSmartCardToPathway removeSmartCardToPathway);

    /**
     * id is the path target of the lock call, while pathwayId and lock are written into the
     * request body.
     */
    Single<ResponseResult> setPathwayLocked(String id, String pathwayId, boolean lock);

    Single<CredlyBadgeList> getCredlyBadges();

    Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel);

    Single<ResponseResult> setCustomCardOrder(String teamId, CustomOrderCardParameter customOrderCardParameter);

    Single<UserBadges> updateUserBadges(UserBadges userBadges);

    Single<ResponseResult> addSmartcardToPathway(String teamId, AddSmartcardToPathway addSmartcardToPathway);

    Single<Badge> getBadge(int version, String id, boolean isCredly);
}
