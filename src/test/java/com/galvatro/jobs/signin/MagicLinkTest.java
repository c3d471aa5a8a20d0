/*
 * Walks the e-mail-first magic-link sign-in against a local backend: welcome, organisation host,
 * the e-mail screen, the magic-link screen and its confirmation. It then builds the link from what
 * the backend mailed and opens it in the deep-link screen to reach home. Each returned Intent is
 * checked for its target class before it is followed. The backend is started before each test and
 * stopped after it.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvatro.R;
import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Sign-in by e-mail first, the magic link it sends, and the link opened from the e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkTest {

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

    /** E-mail first (the screen as BaseNavigator.navigateToLoginWithEmail opens it), "send magic link", then the mailed link signs in to home. */
    @Test
    public void magicLinkFromTheEmailSignsIn() throws Exception {
        Intent login = SignIn.enterOrgHost(SignIn.follow(SignIn.welcomeToOrgHost()), backend);
        // Only the organisation extra is carried over from the login intent, since the e-mail
        // screen is opened directly and not through the screen chain.
        Intent emailFirst = new Intent().putExtra("organization", login.getSerializableExtra("organization"));
        Activity email = SignIn.open(LoginWithEmailActivity.class, emailFirst);
        SignIn.type(email, R.id.email, "maria@acme.test");
        Intent magic = SignIn.tap(email, R.id.signin_email_button);
        assertEquals(LoginWithMagicLinkActivity.class.getName(), magic.getComponent().getClassName());

        Intent sent = SignIn.tap(SignIn.follow(magic), R.id.signin_magic_button);
        assertEquals(LoginConfirmMagicLinkActivity.class.getName(), sent.getComponent().getClassName());
        // The mail's text is placed straight after '?' in the link below, so it must already be
        // query text; null means nothing was mailed to this address.
        String mail = backend.lastMail("maria@acme.test");
        assertNotNull(mail);

        // The address uses the port the backend actually bound, read from port(), so both the link
        // and its org_url point back at this test's server.
        String server = "http://127.0.0.1:" + backend.port();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server + "/magic_link_login?" + mail + "&host_name=acme&org_url=" + server));
        // The Intent that settle returns after the link screen has run must target home.
        Intent next = SignIn.settle(SignIn.open(MagicLinkActivity.class, link));
        assertEquals(HomeV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
