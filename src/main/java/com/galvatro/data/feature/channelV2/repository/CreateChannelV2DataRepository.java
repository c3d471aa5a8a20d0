/*
 * Implements the domain channel repository as a pure pass-through. Every method asks
 * ChannelV2DataStoreFactory for a data store at call time and returns that store's rx Single
 * unchanged, with no mapping, caching or error handling added here. The factory is the only state,
 * so the backend that serves a call is decided by getDataStore on each call rather than fixed when
 * the repository is built. Several domain method names differ from the store methods they reach,
 * so the pairing has to be read method by method.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.model.CarouselsInnerModel;
import com.galvatro.domain.model.ChannelEclSource;
import com.galvatro.domain.model.ChannelTuning;
import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WidgetParameter;
import com.galvatro.domain.model.Widgets;
import com.galvatro.domain.model.WidgetsDataModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * One shared instance is injected wherever CreateChannelV2Repository is requested; it keeps no
 * per-call state.
 */
@Singleton
public class CreateChannelV2DataRepository implements CreateChannelV2Repository {
    /**
     * Queried on every call instead of keeping one store, so the store used can differ between
     * calls if the factory returns different ones.
     */
    private final ChannelV2DataStoreFactory dataStoreFactory;

    @Inject
    public CreateChannelV2DataRepository(ChannelV2DataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single createOrEditChannel(CreateOrEditChannelParameters params) {
       return dataStoreFactory.getDataStore().createChannel(params);
    }

    @Override
    public Single addChannelAdmins(ArrayList<Integer> users, int channelId) {
        return dataStoreFactory.getDataStore().assignUsers(users, channelId);
    }

    @Override
    public Single removeChannelAdmins(ArrayList<Integer> users, int channelId) {
        return  dataStoreFactory.getDataStore().unassignChannels(users,channelId);
    }


    @Override
    public Single<ResponseResult> saveChannelTuning(ChannelTuning channelTuning) {
         return dataStoreFactory.getDataStore().saveChannelTuning(channelTuning);
    }

    @Override
    public Single updateChannelCards(ArrayList<Integer> cardIds, int channelId, boolean add) {
        return dataStoreFactory.getDataStore().updateChannelAssignment(cardIds,channelId,add);
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String countryCode) {
        return dataStoreFactory.getDataStore().getOnboardingTopics(countryCode);
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopicsBySlug(String slug) {
        return dataStoreFactory.getDataStore().getChannelTaxonomy(slug);
    }

    @Override
    public Single<List<ChannelEclSource>> getChannelEclSources(String type) {
        return dataStoreFactory.getDataStore().getChannelEclSources(type);
    }

    @Override
    public Single deleteChannelCards(ArrayList<Integer> eclIds, int channelId, boolean IsCard) {
        return dataStoreFactory.getDataStore().removeChannelAssignment(eclIds,channelId,IsCard);
    }

    @Override
    public Single getChannelMembers(int id, int role) {
        return dataStoreFactory.getDataStore().getChannelMembers(id, role);
    }

    @Override
    public Single<List<LanguageListItemsEntity>> getLanguageList(String orgId) {
        return dataStoreFactory.getDataStore().getLanguages(orgId);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContent(String orgId, int userId, boolean isPremiumCardIncluded, boolean shouldExpired) {
        return dataStoreFactory.getDataStore().getPremiumContent(orgId, userId, isPremiumCardIncluded, shouldExpired);
    }

    @Override
    public Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters) {
        return dataStoreFactory.getDataStore().editChannel(channelId, createOrEditChannelParameters);
    }

    @Override
    public Single updateCarousel(int orgId, CarouselsInnerModel carousels) {
        return dataStoreFactory.getDataStore().updateCarousel(orgId,carousels);
    }

    @Override
    public Single getChannelAuthors(int channelId, int authorType) {
        return dataStoreFactory.getDataStore().getChannelOwners(channelId, authorType);
    }

    @Override
    public Single getTrustedCollaborators(int channelId, int limit) {
        return dataStoreFactory.getDataStore().getTrustedCollaborators(channelId, limit);
    }

    @Override
    public Single<List<User>> getChannelUsers(int channelId, String searchText, int authorType, int offset) {
        return dataStoreFactory.getDataStore().getChannelUsers(
                channelId, searchText, authorType, offset);
    }

    @Override
    public Single<List<User>> getNotCurators(int channelId, String query, int limit, int offset) {
        return dataStoreFactory.getDataStore().getNotCurators(channelId, query, limit, offset);
    }

    @Override
    public Single<List<User>> getFilteredChannelUsers(int channelId, String searchText , int authorType, int offset, boolean isTeam) {
        return dataStoreFactory.getDataStore().getFilteredChannelUsers(channelId, searchText, authorType,
                offset, isTeam);
    }

    @Override
    public Single getChannelFollowers(int channelId, int authorType) {
        return dataStoreFactory.getDataStore().getChannelFollowers(channelId, authorType);
    }

    @Override
    public Single<Widgets> saveWidgets(Widgets widget) {
        return dataStoreFactory.getDataStore().saveWidgets(widget);
    }

    @Override
    public Single<Widgets> updateWidgets(Widgets widget) {
        return dataStoreFactory.getDataStore().updateWidgets(widget);
    }

    @Override
    public Single<WidgetsDataModel> getWidgetsData(WidgetParameter widgetParameter) {
        return dataStoreFactory.getDataStore().getWidgetsData(widgetParameter);
    }

}
