/*
 * Signs in, wires GetFeedList over a feed data store factory with SQLite and a UserWorker, and
 * requests the first 10 cards from offset 0. It checks that the result is a non-empty list whose
 * first card has a title.
 */
package com.galvatro.data.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Home feed: GetFeedList → FeedDataRepository → CloudFeedDataStore → GalvaTroCloudImpl.feedEntityList → GET /api/v2/feed. */
public class HomeFeedTest extends DataPathTest {

    @Test
    public void loadsTheFeedCards() {
        // The signed-in user's id is needed below for both the userId and uid arguments.
        User user = signIn("learner@acme.test", "Learner#2024");
        GetFeedList getFeedList = new GetFeedList(new FeedDataRepository(new FeedDataStoreFactory(context, cloud,
                new SQLiteDatabaseImpl(context), new UserWorker())), threadExecutor, postExecutionThread);
        AtomicReference<Object> result = new AtomicReference<>();
        // As the feed's presenters call it: (userId, uid, limit, offset, pullToRefresh, tabName, subTabName, filterByLanguage).
        getFeedList.loadFeedCards(singleInto(result), user.id, user.id, 10, 0, true, null, null, false);
        Object cards = await(result);
        // The type check comes first, so a stored error shows in the message instead of causing a
        // failed cast.
        assertTrue(String.valueOf(cards), cards instanceof List);
        assertFalse(((List<?>) cards).isEmpty());
        // The list must be non-empty before its first element is read, and that card's title must
        // be set.
        assertNotNull(((Card) ((List<?>) cards).get(0)).title);
    }
}
