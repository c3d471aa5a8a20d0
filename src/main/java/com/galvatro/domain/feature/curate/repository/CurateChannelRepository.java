/*
 * Lists the curation operations that CurateChannelUseCase relies on; each returns a Single that
 * yields one value or one error. Status changes come in two forms, setChannelCurated and
 * changeCurateStatusRemote, and the use case chooses between them by its isSetLocal flag.
 */
package com.galvatro.domain.feature.curate.repository;

import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import rx.Single;

public interface CurateChannelRepository{

    Single<SubmitCurateContent> submitCurateContent(int channelId, BulkChannelCurate bulkChannelCurate);

    Single<ResponseResult> setChannelCurated(int channelId, String cardId);

    Single<ResponseResult> changeCurateStatusRemote(int channelId, String cardId);

    Single<List<Channel>> getChannels();

    Single<ChannelCardsData> getChannelCards(int channelId, boolean userPostedContent,
                                                 String lastCardId, int limit, int offset);
}
