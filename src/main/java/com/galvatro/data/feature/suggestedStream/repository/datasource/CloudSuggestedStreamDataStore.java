/*
 * Fetches a page of discover video streams from the cloud, converts it to domain cards and gives
 * the cards to the user worker for saving before emitting them. The conversion and the save run
 * inside the Single's map step, so they happen only when the cloud call succeeds.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.DiscoverVideoStreamModel;

import java.util.List;

import rx.Single;

public class CloudSuggestedStreamDataStore implements SuggestedStreamDataStore {

    private final Cloud mCloud;
    private final UserWorker mUserWorker;

    public CloudSuggestedStreamDataStore(Cloud cloud , UserWorker userWorker){
        mCloud = cloud;
        mUserWorker = userWorker;
    }

    /**
     * The save receives the same user, oid, sort and filter values as the request; page and
     * pageSize are not passed on to it.
     */
    private List<Card> mapCards(int userId,int oid,String sort,String filter, DiscoverVideoStreamModel model){
        List<Card> cards = CardEntityDataMapper.mapVideoStreamToCards(model);
        mUserWorker.saveInsightsCards(cards, userId,oid,sort,filter);
        return cards;
    }

    @Override
    public Single<List<Card>> fetchSuggestedStreams(int userId,int oid,int page, int pageSize, boolean fetchUsersOnly,String sort,String filter) {
        return mCloud.fetchDiscoverVideoStreams(page,pageSize,fetchUsersOnly).map(videoStreamModel -> this.mapCards(userId,oid,sort,filter,videoStreamModel));
    }
}
