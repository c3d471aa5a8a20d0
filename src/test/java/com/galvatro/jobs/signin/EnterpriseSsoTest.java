package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.login.view.activity.SingleSignOnLauncherActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import backend.BackendServer;

/** Enterprise SSO / SAML sign-in, up to the sign-in page the organisation names. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSsoTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The organisation's SAML entry opens the SSO browser screen on the organisation's sign-in URL; the identity
     * provider's hand-back (the SAML link with the web session) signs the user in and opens home.
     */
    @Test
    public void samlEntryOpensTheOrganisationsSignInPage() throws Exception {
        Activity login = SignIn.follow(SignIn.enterOrgHost(SignIn.follow(SignIn.welcomeToOrgHost()), backend));
        Organization organization = (Organization) login.getIntent().getSerializableExtra("organization");
        int saml = -1;
        for (int i = 0; i < organization.singleSignOns.size(); i++) {
            if ("saml".equals(organization.singleSignOns.get(i).ssoName)) {
                saml = i;
            }
        }
        // The sign-in methods' list, laid out at its entry (a row fills the list's height).
        RecyclerView methods = login.findViewById(R.id.org_third_party_login_rv);
        methods.scrollToPosition(saml);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 1920);
        methods.findViewHolderForAdapterPosition(saml).itemView.findViewById(R.id.layout_btn_view).performClick();
        Intent next = SignIn.settle(login);

        assertEquals(SSOAuthActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("browser_url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + backend.port() + "/auth/saml?"));

        // The identity provider is not rebuilt: its hand-back is the app's SAML link carrying the organisation's web
        // session cookie (URL-safe Base64), here a session of the server's own sign-in.
        String session = com.google.gson.JsonParser.parseString(post("/auth/users/sign_in",
                "{\"email\":\"maria@acme.test\",\"password\":\"Maria#2024\"}")).getAsJsonObject().get("jwtToken").getAsString();
        String cookie = Base64.getUrlEncoder().encodeToString(("_galvatro_session=" + session).getBytes(StandardCharsets.UTF_8));
        Intent handBack = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://" + login.getString(R.string.login_saml_host) + "?cookie=" + cookie));
        Intent home = SignIn.settle(SignIn.open(SingleSignOnLauncherActivity.class, handBack));

        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("maria@acme.test", SignIn.signedInUser().email);
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
