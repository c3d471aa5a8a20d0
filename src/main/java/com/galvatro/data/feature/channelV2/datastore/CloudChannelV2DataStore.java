/*
 * Implements ChannelV2DataStore over the network through a single Cloud reference. Each method
 * converts domain arguments to request models where needed, calls one Cloud method, and maps the
 * emitted response into domain objects inside Single.map. That mapping is done either by a static
 * helper or directly by a mapper method reference. No other state is shared, so the methods have
 * no required call order.
 */
package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.CarouselsInnerModel;
import com.galvatro.domain.model.Channel;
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
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.TuningParameters;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.Widget;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudChannelV2DataStore implements ChannelV2DataStore{

    /**
     * The only dependency, set once in the constructor and used by every call.
     */
    private final Cloud cloud;

    /**
     * The Cloud arrives from whoever constructs this store rather than through injection.
     */
    public CloudChannelV2DataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Each helper below is the only conversion step for its call. Several delegate to the same
     * mapper, such as UserEntityDataMapper.toUsers or ResponseResultMapper.transform.
     * Changing that mapper changes every method that uses them.
     */
    private static CarouselsInnerModel mapCarouselsInnerModel(com.galvatro.model.CarouselsInnerModel carouselsInnerModel) {
        return OrganizationEntityDataMapper.toDomainCarouselsInnerModel(carouselsInnerModel);
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static ResponseResult mapResponseResultForAssign(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static Channel mapChannel(com.galvatro.model.Channel channel) {
        return ChannelEntityDataMapper.toChannel(channel);
    }

    private static Widgets mapWidget(Widget widget) {
        return ChannelEntityDataMapper.toWidgets(widget);
    }

    private static List mapPremiumContentData(PremiumContentData premiumContentData) {
        // Only the data field of the response is mapped. Because this runs inside Single.map, a
        // null response or field raises an exception that subscribers receive as the Single's
        // error.
        return PromotionalCourseEntityDataMapper.toPremiumContents(premiumContentData.data);
    }

    private static List mapChannelMembersList(List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }

    private static List mapChannelFollowersList(List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }

    private static List mapChannelEclSources(TuningParameters tuningParameters) {
        // Only eclSources is read from the tuning parameters; every other field of the response is
        // dropped.
        return ChannelEntityDataMapper.toChannelEclSources(tuningParameters.eclSources);
    }

    private static List mapLanguage(LanguageResponse languageResponse) {
        return ChannelEntityDataMapper.toLanguageListItems(languageResponse);
    }

    private static List mapFilterUserList(List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }
    private static List mapChannelUserList(List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }

    private static List mapTaxonomyTopicsList(List categories) {
        return OnBoardingEntityDataMapper.taxonomyTopicModelsToTaxonomyTopics(categories);
    }

    private static List mapChannelOwnersList(List userList) {
        return UserEntityDataMapper.toUsers(userList);
    }

    private static List mapChannelParameters(InnerChannelCreationParameters channelCreationParameters) {
        return OnBoardingEntityDataMapper.channelParametersToTaxonomyTopics(channelCreationParameters);
    }

    private static WidgetsDataModel mapWidgetDataModel(WidgetsResponse widgetsResponse) {
        return ChannelEntityDataMapper.toWidgetsDataModel(widgetsResponse);
    }

    private static ResponseResult mapResponseResultForUnassign(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static ResponseResult mapResponseResultForUnassignUsers(com.galvatro.model.ResponseResult unassignUserResult) {
        return ResponseResultMapper.transform(unassignUserResult);
    }

    private static Channel mapChannelData(com.galvatro.model.Channel editChannelData) {
        return ChannelEntityDataMapper.toChannel(editChannelData);
    }

    private static ResponseResult mapResponseResultForTuning(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static Widgets mapWidgets(Widget widget) {
        return ChannelEntityDataMapper.toWidgets(widget);
    }

    @Override
    public Single<List<ChannelEclSource>> getChannelEclSources(String contentPlayerAssignmentView) {
        // Fetches tuning parameters for the given view and emits just their eclSources list
        // through mapChannelEclSources.
        return cloud.fetchTuningParameters(contentPlayerAssignmentView).map(CloudChannelV2DataStore::mapChannelEclSources);
    }

    @Override
    public Single<List<TaxonomyTopics>> getChannelTaxonomy(String roles) {
        // The roles string is passed through unchanged, and the InnerChannelCreationParameters
        // response is turned into taxonomy topics.
        return cloud.fetchChannelCreationParams(roles).map(CloudChannelV2DataStore::mapChannelParameters);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContent(String search, int offset, boolean isPrice, boolean isRating) {
        // The search text, offset and both flags go to the request unchanged, and only the data
        // part of the response is converted.
        return cloud.fetchPremiumContentByFlags(search, offset, isPrice, isRating).map(CloudChannelV2DataStore::mapPremiumContentData);
    }

    @Override
    public Single<ResponseResult> unassignChannels(ArrayList<Integer> ids, int channelId) {
        // Sends ids and channelId to requestCuratorRemoval. The outcome goes through
        // ResponseResultMapper.transform, like every ResponseResult method here.
        return cloud.requestCuratorRemoval(ids, channelId).map(CloudChannelV2DataStore::mapResponseResultForUnassignUsers);
    }

    @Override
    public Single<List<User>> getChannelUsers(int channelId, String search, int from, int size) {
        // The users field is taken from the response wrapper before mapping, so a null wrapper
        // fails the Single rather than emitting an empty list.
        return cloud.getProjectCardUserList(channelId, search,from,size).map(groupMember -> mapChannelUserList(groupMember.users));
    }

    @Override
    public Single<List<User>> getNotCurators(int channelId, String query, int limit, int offset) {
        // Maps with UserEntityDataMapper::toUsers directly; this is the same conversion the
        // user-list helpers above delegate to.
        return cloud.getNotCurators(channelId, query, limit, offset).map(UserEntityDataMapper::toUsers);
    }

    @Override
    public Single updateCarousel(int carouselId, CarouselsInnerModel carouselsInnerModel) {
        // Round trip: the domain carousel is converted to a request model by
        // toModelCarouselsInnerModel, and the server's reply is converted back to a domain
        // CarouselsInnerModel.
        return cloud.updateCarousel(carouselId, OrganizationEntityDataMapper.toModelCarouselsInnerModel(carouselsInnerModel)).map(CloudChannelV2DataStore::mapCarouselsInnerModel);
    }

    @Override
    public Single<ResponseResult> saveChannelTuning(ChannelTuning channelTuning) {
        // The conversion runs when this method is called, before any subscription, so a mapper
        // failure is thrown from here instead of arriving through the Single.
        ChannelTuningParameters channelTuningParameters = ChannelEntityDataMapper.toChannelTuningParameters(channelTuning);
        return cloud.updateChannelTuning(channelTuningParameters).map(CloudChannelV2DataStore::mapResponseResultForTuning);
    }

    @Override
    public Single createChannel(CreateOrEditChannelParameters channelParameters) {
        // The domain parameters are converted to the request model immediately, and the created
        // channel in the response becomes a domain Channel.
        return cloud.createChannel(ChannelEntityDataMapper.toCreateOrEditChannelParameters(channelParameters)).map(CloudChannelV2DataStore::mapChannel);
    }

    @Override
    public Single<Widgets> updateWidgets(Widgets component) {
        // Builds the same UpdateWidgetParameters as saveWidgets but sends them to createWidgets.
        // Both replies are converted with ChannelEntityDataMapper.toWidgets.
        UpdateWidgetParameters updateWidgetParameters = ChannelEntityDataMapper.toUpdateWidgetParameters(component);
        return cloud.createWidgets(updateWidgetParameters).map(CloudChannelV2DataStore::mapWidget);
    }

    @Override
    public Single<Widgets> saveWidgets(Widgets component) {
        UpdateWidgetParameters updateWidgetParameters = ChannelEntityDataMapper.toUpdateWidgetParameters(component);
        return cloud.saveWidget(updateWidgetParameters).map(CloudChannelV2DataStore::mapWidgets);
    }

    @Override
    public Single<WidgetsDataModel> getWidgetsData(WidgetParameter widgetParameter) {
        // The widget request parameters are built eagerly, and the response is converted into a
        // single WidgetsDataModel.
        WidgetRequestParameters widgetRequestParameters = ChannelEntityDataMapper.toWidgetRequestParameters(widgetParameter);
        return cloud.fetchWidgets(widgetRequestParameters).map(CloudChannelV2DataStore::mapWidgetDataModel);
    }

    @Override
    public Single<List<User>> getTrustedCollaborators(int channelId, int limit) {
        // fetchUsersList hands its first argument to the request as the channel id and its
        // second as the limit.
        return cloud.fetchUsersList(channelId, limit).map(UserEntityDataMapper::toUsers);
    }

    @Override
    public Single<List<User>> getFilteredChannelUsers(int channelId, String search, int from, int size, boolean activeTab) {
        // Forwards all five arguments, including activeTab, unchanged to searchUsersPage.
        return cloud.searchUsersPage(channelId, search,from,size, activeTab).map(CloudChannelV2DataStore::mapFilterUserList);
    }

    @Override
    public Single editChannel(int channelID, CreateOrEditChannelParameters editChannelParameters) {
        // Uses the same toCreateOrEditChannelParameters conversion as createChannel; channelID
        // selects which channel updateChannel changes.
        return cloud.updateChannel(channelID, ChannelEntityDataMapper.toCreateOrEditChannelParameters(editChannelParameters)).map(CloudChannelV2DataStore::mapChannelData);
    }

    @Override
    public Single<List<User>> getChannelMembers(int channelId, int unAssignedUserSize) {
        // unAssignedUserSize is passed as the second argument to fetchUsersPage, with channelId
        // first.
        return cloud.fetchUsersPage(channelId, unAssignedUserSize).map(CloudChannelV2DataStore::mapChannelMembersList);
    }

    @Override
    public Single<List<LanguageListItemsEntity>> getLanguages(String requester) {
        return cloud.fetchLanguages(requester).map(CloudChannelV2DataStore::mapLanguage);
    }

    @Override
    public Single<List<User>> getChannelFollowers(int offset, int limit) {
        // Not scoped to any channel: only offset and limit are sent.
        return cloud.fetchUsersByRange(offset, limit).map(CloudChannelV2DataStore::mapChannelFollowersList);
    }

    @Override
    public Single<ResponseResult> assignUsers(ArrayList<Integer> channelIds, int assignUsersSize) {
        // Sends the ids and assignUsersSize without any state flag; the two methods below add one.
        return cloud.bulkAssignIds(channelIds, assignUsersSize).map(CloudChannelV2DataStore::mapResponseResultForAssign);
    }

    @Override
    public Single<ResponseResult> updateChannelAssignment(ArrayList<Integer> channelIds, int assignUsersSize, boolean state) {
        // Same inputs as removeChannelAssignment, state included; the two differ only in the Cloud
        // method they call.
        return cloud.submitBulkUserAction(channelIds, assignUsersSize, state).map(CloudChannelV2DataStore::mapResponseResult);
    }

    @Override
    public Single<ResponseResult> removeChannelAssignment(ArrayList<Integer> channelIds, int assignUsersSize, boolean state) {
        // The returned result goes through the same ResponseResultMapper.transform as the other
        // write operations.
        return cloud.sendBulkIdsRequest(channelIds, assignUsersSize, state).map(CloudChannelV2DataStore::mapResponseResultForUnassign);
    }

    @Override
    public Single<List<User>> getChannelOwners(int channelId, int offset) {
        // Uses the same fetchUsersList request and user conversion as getTrustedCollaborators.
        return cloud.fetchUsersList(channelId, offset).map(CloudChannelV2DataStore::mapChannelOwnersList);
    }

    @Override
    public Single<List<TaxonomyTopics>> getOnboardingTopics(String topics) {
        // The topics string is passed to fetchTaxonomyTopicsByName as given, and the returned
        // categories are converted by OnBoardingEntityDataMapper.
        return cloud.fetchTaxonomyTopicsByName(topics).map(CloudChannelV2DataStore::mapTaxonomyTopicsList);
    }
}
