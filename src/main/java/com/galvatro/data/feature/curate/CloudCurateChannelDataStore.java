/*
 * Adapts the Cloud client to CurateChannelDataStore. Each method passes its arguments to one Cloud
 * call and maps the emitted data-layer model to its domain model inside the returned Single, so
 * mapping runs only when a subscriber receives a value. The class keeps no state beyond the Cloud
 * reference it is given.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;
import com.galvatro.model.ChannelInnerModel;

import java.util.List;

import rx.Single;

public class CloudCurateChannelDataStore implements CurateChannelDataStore {
    private final Cloud cloud;

    public CloudCurateChannelDataStore(Cloud cloudRef) {
        cloud = cloudRef;
    }

    /**
     * Converts the network-layer cards model to the domain ChannelCardsData through
     * CardEntityDataMapper. The parameter type is fully qualified because both types share the
     * simple name ChannelCardsData.
     */
    private static ChannelCardsData toChannelCardsData(com.galvatro.model.ChannelCardsData channelCardsData) {
        return CardEntityDataMapper.mapChannelCardsData(channelCardsData);
    }

    /**
     * The raw List is handed to getChannels' Single<List<Channel>> through an unchecked
     * conversion, so element types are not checked here.
     */
    private static List toChannels(ChannelInnerModel data) {
        return ChannelEntityDataMapper.toChannelList(data);
    }

    private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static ResponseResult toResponseResultCopy(com.galvatro.model.ResponseResult response) {
        return ResponseResultMapper.transform(response);
    }

    @Override
    public Single<ResponseResult> followChannel(int id, String state) {
        // The channel status update goes through updateEntityTitle, and the result is converted
        // with the same ResponseResultMapper transform used for unfollowing.
        return cloud.updateEntityTitle(id, state).map(result -> toResponseResultCopy(result));
    }

    @Override
    public Single<SubmitCurateContent> submitCurate(int id, BulkChannelCurate value) {
        // The domain BulkChannelCurate is mapped to its network form before sending, and the reply
        // is mapped back to SubmitCurateContent.
        return cloud.submitChannelCuration(id, ChannelEntityDataMapper.toBulkChannelCurate(value)).map(content -> CardEntityDataMapper.mapSubmitCurateContent(content));
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int id, String state) {
        return cloud.updateStatusById(id, state).map(result -> toResponseResult(result));
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int id, boolean updateRemote, String updateUnread, int sortOrderType, int paginationKey) {
        // All five arguments pass through unchanged and in the same order.
        return cloud.fetchChannelCards(id, updateRemote, updateUnread, sortOrderType, paginationKey).map(source -> toChannelCardsData(source));
    }

    @Override
    public Single<List<Channel>> getChannels() {
        return cloud.fetchChannelDefault().map(innerModel -> toChannels(innerModel));
    }
}
