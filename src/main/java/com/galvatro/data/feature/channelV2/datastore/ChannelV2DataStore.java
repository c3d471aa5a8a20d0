/*
 * Declares the asynchronous channel operations offered by the data layer. Reads cover channel
 * users, owners, followers, curators, topics, languages, ECL sources, premium content and widget
 * data. Writes create or edit channels, save tuning, update carousels and widgets, and change user
 * assignments. Every method returns an RxJava 1 rx.Single that emits one result or an error.
 * CloudChannelV2DataStore converts between these domain types and network models.
 */
package com.galvatro.data.feature.channelV2.datastore;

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

import rx.Single;

public interface ChannelV2DataStore {
    Single<List<ChannelEclSource>> getChannelEclSources(String contentPlayerAssignmentView);

    Single<List<TaxonomyTopics>> getChannelTaxonomy(String roles);

    Single<List<PremiumContent>> getPremiumContent(String search, int offset, boolean isPrice, boolean isRating);

    /**
     * Assignment and removal writes report back through a ResponseResult instead of the changed
     * objects; the same holds for assignUsers, updateChannelAssignment and
     * removeChannelAssignment.
     */
    Single<ResponseResult> unassignChannels(ArrayList<Integer> ids, int channelId);

    /**
     * from and size page through the users; getFilteredChannelUsers takes the same paging plus an
     * activeTab flag.
     */
    Single<List<User>> getChannelUsers(int channelId, String search, int from, int size);

    Single<List<User>> getNotCurators(int channelId, String query, int limit, int offset);

    Single<List<User>> getTrustedCollaborators(int channelId, int limit);

    /**
     * Raw Single: in CloudChannelV2DataStore it emits a domain CarouselsInnerModel, but callers
     * get no type check and must cast.
     */
    Single updateCarousel(int carouselId, CarouselsInnerModel carouselsInnerModel);

    Single<ResponseResult> saveChannelTuning(ChannelTuning channelTuning);

    /**
     * Raw Single, like editChannel; the Cloud implementation emits a domain Channel for both.
     */
    Single createChannel(CreateOrEditChannelParameters channelParameters);

    Single<Widgets> saveWidgets(Widgets widget);

    Single<WidgetsDataModel> getWidgetsData(WidgetParameter widgetParameter);

    Single<List<User>> getFilteredChannelUsers(int channelId, String search, int from, int size, boolean activeTab);

    Single editChannel(int channelID, CreateOrEditChannelParameters editChannelParameters);

    Single<List<User>> getChannelMembers(int channelId, int unAssignedUserSize);

    Single<List<LanguageListItemsEntity>> getLanguages(String requester);

    Single<List<User>> getChannelFollowers(int offset, int limit);

    Single<ResponseResult> assignUsers(ArrayList<Integer> channelIds, int assignUsersSize);

    Single<ResponseResult> updateChannelAssignment(ArrayList<Integer> channelIds, int assignUsersSize, boolean state);

    Single<ResponseResult> removeChannelAssignment(ArrayList<Integer> channelIds, int assignUsersSize, boolean state);

    Single<List<User>> getChannelOwners(int channelId, int offset);

    Single<List<TaxonomyTopics>> getOnboardingTopics(String topics);

    Single<Widgets> updateWidgets(Widgets component);
}
