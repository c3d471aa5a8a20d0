/*
 * Talks to Cloud for pathway edits and badge lookups. Each public method is a single chain: it
 * builds the request argument, calls one Cloud method, and maps the emitted network model with a
 * static helper or ResponseResultMapper. Every mapping runs inside map on the Single that Cloud
 * returns, so it happens only when that Single emits a value.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.createPathway.mapper.CustomBadgeEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.SetLockParameter;

import java.util.List;

import rx.Single;

/**
 * Each call converts domain models to their com.galvatro.model counterparts before calling Cloud. It
 * then maps the response back to domain types, so callers never see the network models.
 */
public class CloudCreatePathwayDataStore implements CreatePathwayDataStore {

    /**
     * Sole dependency; every public method calls through it.
     */
    private final Cloud cloud;

    public CloudCreatePathwayDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway model) {
        // The converter for this request comes from the card feature's
        // AddSmartbiteToPathawayEntityDataMapper.
        com.galvatro.model.RemoveSmartCardToPathway modelSmartCardPathway = AddSmartbiteToPathawayEntityDataMapper.toRemoveSmartCardToPathway(model);
        return cloud.removeSmartcardFromPathway(pathwayId, modelSmartCardPathway).map(CloudCreatePathwayDataStore::toRemoveSmartcardResult);
    }

    @Override
    public Single<ResponseResult> setPathwayLocked(String id, String pathwayId, boolean lock) {
        SetLockParameter setLockParameter = new SetLockParameter();
        setLockParameter.pathwayId = pathwayId;
        // locked is a String field, so String.valueOf turns the boolean into "true" or "false".
        setLockParameter.locked = String.valueOf(lock);
        // Uses ResponseResultMapper::transform directly, which gives the same result as the three
        // named helpers below.
        return cloud.setLockState(id, setLockParameter).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<CredlyBadgeList> getCredlyBadges() {
        return cloud.fetchCredlyBadges().map(CloudCreatePathwayDataStore::mapCredlyBadgeList);
    }

    @Override
    public Single<List<UserBadges>> getBucketBadges(BucketInfoModel model) {
        // The response is a CustomBadgeModel, which mapCustomBadges turns into the list of
        // UserBadges.
        com.galvatro.model.BucketInfoModel bucketInfo = CustomBadgeEntityDataMapper.toBucketInfoModel(model);
        return cloud.getPathwayCustomBadges(bucketInfo).map(CloudCreatePathwayDataStore::mapCustomBadges);
    }

    @Override public Single<ResponseResult> setCustomCardOrder(String pathwayId, CustomOrderCardParameter model) {
        com.galvatro.model.CustomOrderCardParameter modelCardParameter=AddSmartbiteToPathawayEntityDataMapper.toCustomOrderCardParameter(model);
        return cloud.customOrderCardToPathway(pathwayId, modelCardParameter).map(CloudCreatePathwayDataStore::toCustomOrderResult);
    }

    @Override public Single<UserBadges> updateUserBadges(UserBadges userBadges) {
        // The Single emits the badge mapped from the Cloud response, not the argument that was
        // sent.
        com.galvatro.model.UserBadges modelUserBadge= UserEntityDataMapper.toModelUserBadges(userBadges);
        return cloud.updateUserBadges(modelUserBadge).map(CloudCreatePathwayDataStore::mapUserBadges);
    }

    @Override public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway model) {
        com.galvatro.model.AddSmartcardToPathway modelSmartCardToPathway=AddSmartbiteToPathawayEntityDataMapper.toAddSmartcardToPathway(model);
        return cloud.addSmartcardToPathway(pathwayId, modelSmartCardToPathway).map(CloudCreatePathwayDataStore::toAddSmartcardResult);
    }

    /**
     * This helper and the next two all delegate to ResponseResultMapper.transform and differ only
     * by name.
     */
    private static ResponseResult toRemoveSmartcardResult(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.transform(result);
    }

    private static ResponseResult toCustomOrderResult (com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.transform(result);
    }

    private static ResponseResult toAddSmartcardResult (com.galvatro.model.ResponseResult result){
        return ResponseResultMapper.transform(result);
    }

    /**
     * The Credly list conversion lives in UserEntityDataMapper, not in
     * CustomBadgeEntityDataMapper.
     */
    private static CredlyBadgeList mapCredlyBadgeList(com.galvatro.model.CredlyBadgeList credlyBadgeList) {
        return UserEntityDataMapper.toDomainCredlyBadgeList(credlyBadgeList);
    }

    private static List mapCustomBadges(CustomBadgeModel badgeList) {
        return CustomBadgeEntityDataMapper.toUserBadgesList(badgeList);
    }

    private static UserBadges mapUserBadges(com.galvatro.model.UserBadges userBadges) {
        return UserEntityDataMapper.toUserBadgesItem(userBadges);
    }

    // The version is not passed on to the cloud call.
    @Override
    public Single<Badge> getBadge(int version, String id, boolean isCredly) {
        // id and isCredly go to fetchBadge unchanged, and the result is mapped through mapBadge.
        return cloud.fetchBadge(id, isCredly).map(CloudCreatePathwayDataStore::mapBadge);
    }

    /**
     * Single-badge conversion is done by UserEntityDataMapper.toBadge.
     */
    private static Badge mapBadge(com.galvatro.model.Badge badge) {
        return UserEntityDataMapper.toBadge(badge);
    }

}
