/*
 * Declares the data operations behind building a pathway: adding, removing, reordering and locking
 * cards, changing the pathway status, and reading or updating badges. Each method returns an
 * RxJava Single, so a call yields exactly one value or one error, and nothing runs until something
 * subscribes.
 */
package com.galvatro.domain.feature.createPathway.repository;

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

public interface CreatePathwayRepository {

    Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway);

    /**
     * Unlike addSmartcardToPathway, removal is keyed by checklistId, the same key that
     * reorderPathwayCards and updatePathwayStatus use.
     */
    Single<ResponseResult> removeSmartcardFromPathway(String checklistId, RemoveSmartCardToPathway removeSmartCardToPathway);

    Single<Badge> getBadge(int badgeId, String cardId, boolean isCard);

    Single<ResponseResult> reorderPathwayCards(String checklistId, CustomOrderCardParameter customOrderCardParameter);

    Single<ResponseResult> updatePathwayStatus(String checklistId, String checklistStatus, boolean isFromPublishModal);

    Single<List<UserBadges>> getUserBadges(BucketInfoModel bucketInfoModel);

    Single<UserBadges> updateUserBadge(UserBadges userBadge);

    Single<CredlyBadgeList> getCredlyBadges();

    Single<ResponseResult> lockCardInPathway(String cardId, String pathwayId, boolean isLocked);
}
