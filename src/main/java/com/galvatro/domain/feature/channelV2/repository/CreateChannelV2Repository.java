/*
 * Declares the data operations for creating and editing a channel, each returning an RxJava 1
 * Single that emits one result or an error. The operations cover channel fields, carousels, admins
 * and curators, cards, premium content, tuning, widgets, member lists, taxonomy topics and
 * languages. The interface holds no state and requires no order of calls.
 */
package com.galvatro.domain.feature.channelV2.repository;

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

public interface CreateChannelV2Repository {

    // edit
    Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters);
    Single<CarouselsInnerModel> updateCarousel(int channelId, CarouselsInnerModel carouselsInnerModel);

    Single<ResponseResult> addChannelAdmins(ArrayList<Integer> adminList, int channelId);
    Single<ResponseResult> removeChannelAdmins(ArrayList<Integer> adminList, int channelId);
    /**
     * Pages with pageNum and pageSize and takes no channelId. The next two methods page one
     * channel with limit and offset, so the two paging schemes are not interchangeable.
     */
    Single<List<User>> getChannelUsers(int userType, String containsText, int pageNum, int pageSize);
    Single<List<User>> getFilteredChannelUsers(int channelId, String query, int limit, int offset,
                                               boolean isTrustedContributorsListType);
    Single<List<User>> getNotCurators(int channelId, String query, int limit, int offset);
    /**
     * updateChannelCards and deleteChannelCards take the same collIds list, channel id and flag,
     * and differ only in the operation named.
     */
    Single<ResponseResult> updateChannelCards(ArrayList<Integer> collIds, int channelId, boolean whetherToUpdate);

    // Premium

    Single<List<PremiumContent>> getPremiumContent(String providerId, int offset, boolean isFree, boolean isPaid);
    Single<ResponseResult> deleteChannelCards(ArrayList<Integer> collIds, int channelId, boolean whetherToUpdate);

    /**
     * Takes the channel id as a String, unlike the int channel ids used elsewhere in this
     * interface.
     */
    Single<List<ChannelEclSource>> getChannelEclSources(String channelId);


    // Tune Tech
    Single<ResponseResult> saveChannelTuning(ChannelTuning channelTuning);




    //widgets
    Single<Widgets> updateWidgets(Widgets widgets);

    Single<Widgets> saveWidgets(Widgets widgets);

    Single<WidgetsDataModel> getWidgetsData(WidgetParameter widgetParameter);

    /**
     * The three member-list queries take an offset but no limit, so callers cannot choose a page
     * size through them.
     */
    Single<List<User>> getChannelMembers(int channelId ,int offSet);

    Single<List<User>> getChannelAuthors(int channelId, int offSet);

    Single<List<User>> getChannelFollowers(int channelId, int offSet);

    Single<List<TaxonomyTopics>> getTaxonomyTopicsBySlug(String lang);

    Single<List<TaxonomyTopics>> getTaxonomyTopics(String lang);
    Single<List<LanguageListItemsEntity>> getLanguageList(String clientId);

    /**
     * Declared with a raw Single, as are editChannel and getTrustedCollaborators, so the emitted
     * type is not checked at compile time and subscribers must cast what they receive.
     */
    Single createOrEditChannel(CreateOrEditChannelParameters createOrEditChannelParameters);

    Single getTrustedCollaborators(int channelId, int limit);
}
