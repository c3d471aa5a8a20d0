package com.galvatro.jobs.channels;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.feature.session.interactor.SessionRequest;

import org.robolectric.RuntimeEnvironment;

/** Until the shared SignIn lands: stores the session the way the sign-in's last steps do. */
final class InterimSession {
    static User signIn(int port, String email, String password) throws Exception {
        GalvaTroApplication app = (GalvaTroApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = GalvaTroApplication.getApplicationComponent();
        RestAPIServiceParameters p = new RestAPIServiceParameters();
        p.endpoint = "http://127.0.0.1:" + port;
        c.getRestApiServiceRepository().fetchSingle(p).toBlocking().value();
        Organization org = c.getLoginUserRepository().getOrganization().toBlocking().value();
        User user = c.getLoginUserRepository().loginWithPassword(email, password, true).toBlocking().value();
        p.accessToken = user.jwtToken;
        p.organizationId = org.id;
        c.getRestApiServiceRepository().fetchSingle(p).toBlocking().value();
        // The use case the application's PubNubMessagingService sets (that singleton outlives Robolectric's per-test application).
        app.mSessionManagerService.setUseCase(new SessionRequest(c.getSessionRepository(), c.getThreadExecutor(), c.getPostExecutionThread()));
        app.mSessionManagerService.storeSession(user, EdDataUtility.buildCache(user, user.jwtToken), org);
        Thread.sleep(500);
        return user;
    }
}
