/*
 * Contract for curation data sources. Every operation returns an rx Single of domain models, so
 * implementations decide where the data comes from, and callers subscribe for one result or an
 * error.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import rx.Single;

public interface CurateChannelDataStore {
    Single<ResponseResult> followChannel(int channelId, String status);

    Single<SubmitCurateContent> submitCurate(int channelId, BulkChannelCurate channelCurate);

    Single<ResponseResult> unfollowChannel(int id, String status);

    /**
     * Implementations receive these five values by position; the repository passes id,
     * updateRemote, updateUnread, sortOrderType and paginationKey in this order.
     */
    Single<ChannelCardsData> getChannelCards(int userId, boolean reload, String filters, int page, int limit);

    Single<List<Channel>> getChannels();

}
