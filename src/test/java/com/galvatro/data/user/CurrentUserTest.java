package com.galvatro.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvatro.data.DataPathTest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.model.User;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Current user: GetCurrentUser → UserDataRepository.fetchCurrentUser → GET /api/v2/users/info, with the signed-in token;
 * and the user's profile through UserDataRepository.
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

    private UserDataRepository repository(UserWorker worker) {
        return new UserDataRepository(new UserDataStoreFactory(context, cloud,
                new InMemoryCacheImpl(context), new SQLiteDatabaseImpl(context), worker));
    }
}
