/*
 * Implements the domain's pathway repository by forwarding every call to a data store obtained
 * from CreatePathwayDataStoreFactory. No method keeps state or changes its arguments. Each method
 * asks the factory for a store on that call and returns that store's Single unchanged. Several
 * methods map to store methods with other names, for example getUserBadges to getBucketBadges and
 * updateUserBadge to updateUserBadges.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CreatePathwayDataRepository implements CreatePathwayRepository {
    /**
     * The only state; the repository holds no store between calls, since create() is invoked
     * inside every method.
     */
    private final CreatePathwayDataStoreFactory dataStoreFactory;

    @Inject
    public CreatePathwayDataRepository(CreatePathwayDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * teamId becomes the store's first argument, which the cloud store sends as the path id of the
     * remove call.
     */
    @Override public Single<ResponseResult> removeSmartcardFromPathway(String teamId, RemoveSmartCardToPathway model) {
       return dataStoreFactory.create().removeSmartcardFromPathway(teamId, model);
    }

    @Override
    public Single<ResponseResult> updatePathwayStatus(String pathwayId, String status, boolean lock) {
        return dataStoreFactory.create().setPathwayLocked(pathwayId, status, lock);
    }

    @Override
    public Single<CredlyBadgeList> getCredlyBadges() {
        return dataStoreFactory.create().getCredlyBadges();
    }

    @Override
    public Single<List<UserBadges>> getUserBadges(BucketInfoModel model) {
        return dataStoreFactory.create().getBucketBadges(model);
    }

    /**
     * Card reordering goes through the store's setCustomCardOrder, with pathwayId as the path id
     * and order as the body.
     */
    @Override public Single<ResponseResult> reorderPathwayCards(String pathwayId, CustomOrderCardParameter order) {
        return dataStoreFactory.create().setCustomCardOrder(pathwayId, order);
    }

    @Override public Single<UserBadges> updateUserBadge(UserBadges userBadges) {
        return dataStoreFactory.create().updateUserBadges(userBadges);
    }

    /**
     * Like removal, teamId is passed as the store's first argument and used as the path id.
     */
    @Override public Single<ResponseResult> addSmartcardToPathway(String teamId, AddSmartcardToPathway model) {
        return dataStoreFactory.create().addSmartcardToPathway(teamId, model );
    }

    /**
     * All three arguments are passed on unchanged; whether version reaches the network is up to
     * the store.
     */
    @Override
    public Single<Badge> getBadge(int version, String id, boolean isCredly) {
        return dataStoreFactory.create().getBadge(version, id, isCredly);
    }

    /**
     * The card's lock inside the pathway: the store's id argument is the pathway card and its
     * second argument the pathway, as setPathwayLocked writes them into SetLockParameter.
     */
    @Override
    public Single<ResponseResult> lockCardInPathway(String cardId, String pathwayId, boolean isLocked) {
        return dataStoreFactory.create().setPathwayLocked(cardId, pathwayId, isLocked);
    }
}
