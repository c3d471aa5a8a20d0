package com.galvatro.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.ShareToGroupBodyParameter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Current user: GetCurrentUser → UserDataRepository.fetchCurrentUser → GET /api/v2/users/info, with the signed-in token;
 * and the user's profile, shared cards and completed cards through UserDataRepository.
 */
public class CurrentUserTest extends DataPathTest {

    @Test
    public void fetchesTheSignedInUser() {
        signIn("learner@acme.test", "Learner#2024");
        GetCurrentUser getCurrentUser = new GetCurrentUser(new UserDataRepository(new UserDataStoreFactory(context, cloud,
                new InMemoryCacheImpl(context), new SQLiteDatabaseImpl(context), new UserWorker())), threadExecutor, postExecutionThread);
        AtomicReference<Object> result = new AtomicReference<>();
        getCurrentUser.executeWithCache(singleInto(result), false);
        Object user = await(result);
        assertEquals(String.valueOf(user), "learner@acme.test", ((User) user).email);
    }

    /** The profile request of a session the server no longer knows is answered 401: the use case ends in an error, not never. */
    @Test
    public void aRefusedProfileRequestEndsInAnError() {
        restApiServiceRequest.clearServiceData("expired-session-token");
        GetUserProfile getUserProfile = new GetUserProfile(repository(new UserWorker()), threadExecutor, postExecutionThread);
        AtomicReference<Object> result = new AtomicReference<>();
        getUserProfile.execute(singleInto(result), 0);
        assertTrue(String.valueOf(await(result)), result.get() instanceof Throwable);
    }

    /**
     * The profile's Shared tab, as the screens ask for it (limit, offset, refresh, user id, uid, tab, sub-tab, share kind):
     * the page holds each card shared with me, and is kept under my ids and the tab's names.
     */
    @Test
    public void sharedTabListsEveryCardSharedWithMe() {
        List<String> shared = Arrays.asList("101", "102", "105");
        signIn("admin@acme.test", "Admin#2024");
        for (String cardId : shared) {
            ShareToGroupBodyParameter parameter = new ShareToGroupBodyParameter();
            parameter.user_ids = new ArrayList<>(Arrays.asList(2));
            AtomicReference<Object> done = new AtomicReference<>();
            cloud.shareCard(cardId, parameter).subscribe(singleInto(done));
            assertTrue(String.valueOf(await(done)), !(done.get() instanceof Throwable));
        }
        User me = signIn("learner@acme.test", "Learner#2024");
        RecordingWorker worker = new RecordingWorker();
        AtomicReference<Object> result = new AtomicReference<>();
        new GetSharedCardUseCase(repository(worker), threadExecutor, postExecutionThread)
                .execute(singleInto(result), 10, 0, true, me.id, me.uid, "me", "shared", "user_share");
        assertTrue(String.valueOf(await(result)), ids(result.get()).containsAll(shared));
        assertEquals(Arrays.asList(me.id, me.uid, "me", "shared"), worker.saved);
    }

    /** The profile's Completed tab, as the screens ask for it: the page holds each card I completed. */
    @Test
    public void completedTabListsEveryCardICompleted() {
        List<String> completed = Arrays.asList("101", "102", "105");
        User me = signIn("learner@acme.test", "Learner#2024");
        for (String cardId : completed) {
            AtomicReference<Object> done = new AtomicReference<>();
            cloud.markCourseComplete(cardId, false, null, null).subscribe(singleInto(done));
            assertTrue(String.valueOf(await(done)), !(done.get() instanceof Throwable));
        }
        RecordingWorker worker = new RecordingWorker();
        AtomicReference<Object> result = new AtomicReference<>();
        new GetCompletedCardUseCase(repository(worker), threadExecutor, postExecutionThread)
                .executeGetCompletedCard(singleInto(result), me.id, me.uid, 10, 0, true, "completed", "me", "completed");
        assertTrue(String.valueOf(await(result)), ids(result.get()).containsAll(completed));
        assertEquals(Arrays.asList(me.id, me.uid, "me", "completed"), worker.saved);
    }

    private UserDataRepository repository(UserWorker worker) {
        return new UserDataRepository(new UserDataStoreFactory(context, cloud,
                new InMemoryCacheImpl(context), new SQLiteDatabaseImpl(context), worker));
    }

    private static List<String> ids(Object cards) {
        List<String> ids = new ArrayList<>();
        for (Object card : (List<?>) cards) ids.add(String.valueOf(((Card) card).id));
        return ids;
    }

    /** Keeps what the cloud store hands over to be saved (no work manager here). */
    private static final class RecordingWorker extends UserWorker {
        List<Object> saved;

        @Override
        public void saveInsightsCards(List<Card> cards, int userId, int uid, String tabName, String subTabName) {
            saved = Arrays.asList(userId, uid, tabName, subTabName);
        }
    }
}
