package com.galvatro.jobs.home;

import android.app.Application;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Until the shared SignIn helper lands: a session stored through the program's own session classes. */
final class HomeSession {

    /** Another user's doing, straight on the backend replacement: signs that user in and sends one request. */
    static String as(int port, String email, String password, String method, String path) throws Exception {
        String token = com.google.gson.JsonParser.parseString(send(port, null, "POST", "/auth/users/sign_in",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getAsJsonObject().get("jwtToken").getAsString();
        return send(port, token, method, path, "{}");
    }

    private static String send(int port, String token, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("x_api_token", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static User signIn(int port, String email, String password) throws Exception {
        String host = "http://127.0.0.1:" + port;
        String body = send(port, null, "POST", "/auth/users/sign_in", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        String token = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("jwtToken").getAsString();
        ApplicationComponent component = GalvaTroApplication.getApplicationComponent();
        RestAPIServiceParameters p = new RestAPIServiceParameters();
        p.endpoint = host;
        p.accessToken = token;
        component.getRestApiServiceRepository().fetchSingle(p).toBlocking().value();
        User user = component.getUserRepository().fetchCurrentUser(true).toBlocking().value();
        Organization org = component.getLoginUserRepository().getOrganization().toBlocking().value();
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a new process with a new Application; the messaging service's static instance from an
        // earlier test would still hold that test's session manager.
        java.lang.reflect.Field instance = com.galvatro.util.pubnub.PubNubMessagingService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // As the sign-in's finishLogin does: messaging first (it gives the session manager its use case), then the session.
        com.galvatro.util.pubnub.PubNubMessagingService.getInstance(app).initialize();
        ((GalvaTroApplication) app).mSessionManagerService.storeSession(user, EdDataUtility.buildCache(user, token), org);
        return user;
    }
}
