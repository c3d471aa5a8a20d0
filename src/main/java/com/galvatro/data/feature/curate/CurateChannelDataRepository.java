/*
 * Domain-facing repository for channel curation that holds no data itself. Each call asks the
 * factory for a data store at call time and returns that store's Single unchanged, so whichever
 * store the factory supplies at that moment serves the request. As a @Singleton it is shared by
 * every injected user.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CurateChannelDataRepository implements CurateChannelRepository {

    private CurateChannelDataStoreFactory storeFactory;

    @Inject
    public CurateChannelDataRepository(CurateChannelDataStoreFactory dataStoreFactory) {
        this.storeFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> changeCurateStatusRemote(int channelId, String status) {
        // changeCurateStatusRemote is served by the store's followChannel with the same id and
        // status.
        return storeFactory.getStore().followChannel(channelId, status);
    }

    @Override
    public Single<SubmitCurateContent> submitCurateContent(int channelId, BulkChannelCurate channelCurate) {
        CurateChannelDataStore store = storeFactory.getStore();
        return store.submitCurate(channelId, channelCurate);
    }

    @Override
    public Single<ResponseResult> setChannelCurated(int id, String state) {
        // setChannelCurated delegates to the store's unfollowChannel with the same id and state.
        return storeFactory.getStore().unfollowChannel(id, state);
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int id, boolean updateRemote, String updateUnread, int sortOrderType, int paginationKey) {
        // Arguments are passed by position, and only their order lines up, because the store
        // interface gives them different names.
        return storeFactory.getStore().getChannelCards(id, updateRemote, updateUnread, sortOrderType, paginationKey);
    }

    @Override
    public Single<List<Channel>> getChannels() {
        return storeFactory.getStore().getChannels();
    }

}
