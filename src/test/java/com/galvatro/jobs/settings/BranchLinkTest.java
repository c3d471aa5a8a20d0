package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import io.branch.referral.Branch;

/**
 * #129: links of the deep-link service (Branch), whose API the backend replacement answers on its TLS port (the
 * library takes https addresses only; this device trusts the backend's certificate).
 */
@RunWith(RobolectricTestRunner.class)
public class BranchLinkTest extends SignedIn {

    private final SSLSocketFactory deviceDefault = HttpsURLConnection.getDefaultSSLSocketFactory();
    private String branchApi;

    @Before
    public void pointBranchAtBackend() throws Exception {
        int tls = backend.startTls(0);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", backend.tlsCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        branchApi = "https://127.0.0.1:" + tls + "/branch/";
        Branch.setAPIUrl(branchApi);
    }

    @After
    public void trustAsBefore() {
        HttpsURLConnection.setDefaultSSLSocketFactory(deviceDefault);
    }

    /**
     * The organisation's invitation, e-mailed as a link of the app's key (its organisation and join URL with the welcome
     * token), is clicked before the app is there; the app's first start (the launcher) gets the link's data and opens
     * the sign-up landing for that invitation.
     */
    @Test
    public void invitationClickedBeforeFirstStartOpensSignUpLanding() throws Exception {
        JsonObject organization = new JsonObject();
        organization.add("name", call("http://127.0.0.1:" + port + "/api/v2/organizations/details", null).get("name"));
        organization.addProperty("hostName", "127.0.0.1:" + port);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("$deeplink_path", DeeplinkPayload.TYPE_DEEPLINK_PATH_JOIN_ORGANIZATION);
        invitation.add("organization", organization);
        invitation.addProperty("join_url", "http://acme.localhost/join?welcome_token=join-acme-maria");
        JsonObject create = new JsonObject();
        create.addProperty("branch_key", EdDomainUtility.loadProperties(app, "services.properties").getProperty("branch.io.branch.key"));
        create.add("data", invitation);
        String link = call(branchApi + "v1/url", create).get("url").getAsString();
        call(link, null);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, ReceptionActivity.class.getName());
        Intent next = nextStarted(open(ReceptionActivity.class, launch), 20);
        assertEquals(SignUpViaDeepLinkLandingActivity.class.getName(), next.getComponent().getClassName());
        DeeplinkPayload payload = (DeeplinkPayload) next.getSerializableExtra("hostname");
        assertEquals("http://acme.localhost/join?welcome_token=join-acme-maria", payload.join_url);
        assertEquals(organization.get("name").getAsString(), payload.organization.name);
    }

    /** GET (no body) or POST of JSON; the JSON answer. */
    private static JsonObject call(String url, JsonObject body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
