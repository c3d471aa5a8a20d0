/*
 * Signs in and wires a channel repository with a WorkManager-backed worker. It lists suggested
 * channels with GetChannelList, then follows the first one with FollowChannel. Both results are
 * checked by type: the list must be a non-empty List, and the follow must give a ResponseResult.
 */
package com.galvatro.data.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ResponseResult;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Channels: GetChannelList → ChannelDataRepository.getChannelsByFilter → CloudChannelDataStore → GET /api/v2/discover/channels (suggested),
 * then FollowChannel → ChannelDataRepository.followChannel → POST /api/v2/channels/{id}/follow.
 */
public class ChannelsTest extends DataPathTest {

    @Test
    public void listsChannelsAndFollowsOne() {
        signIn("learner@acme.test", "Learner#2024");
        // WorkManager.initialize throws if WorkManager is already set up, so it is called only
        // when it is not.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        // No DI graph runs here, so the worker's WorkManager and request holder are set directly.
        ChannelWorker worker = new ChannelWorker();
        worker.mWorkManager = WorkManager.getInstance(context);
        worker.mWorkManagerRequestHolder = new WorkManagerRequestHolder();
        ChannelDataRepository repository = new ChannelDataRepository(new ChannelDataStoreFactory(context, cloud,
                new SQLiteDatabaseImpl(context), new InMemoryCacheImpl(context), worker));

        AtomicReference<Object> list = new AtomicReference<>();
        new GetChannelList(repository, threadExecutor, postExecutionThread)
                .subscribeChannelList(singleInto(list), 0, 10, 0, true, true, true, null, null);
        Object channels = await(list);
        // The instanceof check comes before any cast, so an error shows up in the failure message
        // instead of causing a ClassCastException.
        assertTrue(String.valueOf(channels), channels instanceof List);
        assertFalse(((List<?>) channels).isEmpty());

        // The first channel in the list is followed; an empty list would already have failed the
        // test at the check above.
        Channel channel = (Channel) ((List<?>) channels).get(0);
        AtomicReference<Object> follow = new AtomicReference<>();
        new FollowChannel(repository, threadExecutor, postExecutionThread).subscribeFollowChannel(singleInto(follow), channel.id, 1);
        Object response = await(follow);
        // The follow result must be a ResponseResult, so a stored error fails this check and its
        // text appears in the message.
        assertTrue(String.valueOf(response), response instanceof ResponseResult);
    }
}
