package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.R;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;

/** Joining through the link of an organisation's invitation. */
@RunWith(RobolectricTestRunner.class)
public class JoinLinkTest {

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
     * The landing screen redeems the join link's welcome token with the server and hands the link on to the join
     * screen; "join" redeems it again and opens the invited organisation's sign-in screen.
     */
    @Test
    public void joinLinkIsRedeemedAndHandedOn() throws Exception {
        SignIn.welcome();
        // The payload as the deep-link handler builds it from the link: the organisation and the join URL.
        DeeplinkPayload payload = new DeeplinkPayload();
        payload.organization = new Organization();
        payload.organization.hostName = "127.0.0.1:" + backend.port();
        payload.join_url = "http://acme.localhost/join?welcome_token=join-acme-maria";
        Activity landing = SignIn.open(SignUpViaDeepLinkLandingActivity.class,
                SignUpViaDeepLinkLandingActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("hostname", payload));
        Intent next = SignIn.settle(landing);

        assertEquals(SignUpViaDeeplinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(payload.join_url, ((DeeplinkPayload) next.getSerializableExtra("hostname")).join_url);
        Intent signIn = SignIn.tap(SignIn.follow(next), R.id.org_join_team_button);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("acme", ((Organization) signIn.getSerializableExtra("organization")).hostName);
    }
}
