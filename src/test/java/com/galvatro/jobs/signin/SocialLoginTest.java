package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import backend.BackendServer;

/**
 * Social sign-in. Office 365 goes through the organisation's web sign-in (up to that page). Facebook: the
 * program hands its request to the provider's SDK (Google's entry stops earlier, at the program's check for Google Play
 * services, which this host lacks); each provider's answer comes back the way its SDK delivers it (an activity result)
 * and the program signs in at the organisation's callback with it. The providers themselves are not rebuilt: the
 * backend replacement's provider sign-in hands out what each provider would.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(0);
    }

    @After
    public void stopBackend() throws Exception {
        SignIn.reset();
        backend.stop();
    }

    /** The organisation's Office 365 entry opens the SSO browser screen on the organisation's Office 365 sign-in URL. */
    @Test
    public void office365EntryOpensTheOrganisationsSignInPage() throws Exception {
        Activity login = loginScreen();
        tapMethod(login, "office365");
        Intent next = SignIn.settle(login);

        assertEquals(SSOAuthActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("browser_url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + backend.port() + "/auth/office365?origin=app&"));
    }

    /**
     * The Facebook entry starts the SDK's FacebookActivity with the program's read permissions; its answer (the
     * access token the user granted) signs the user in through the organisation's Facebook callback and opens home.
     */
    @Test
    public void facebookTokenSignsInAndOpensHome() throws Exception {
        // The SDK's own calls after a sign-in (the account's profile) go to this machine, not to the provider.
        FacebookSdk.setFacebookDomain("localhost");
        Activity login = loginScreen();
        tapMethod(login, "facebook");
        Intent toFacebook = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), toFacebook.getComponent().getClassName());
        Parcelable request = toFacebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        @SuppressWarnings("unchecked")
        Collection<String> permissions = (Collection<String>) call(request, "getPermissions");
        assertTrue(permissions.toString(), permissions.contains("email"));

        // FacebookActivity's answer: the login result holding the access token the provider issued for the account.
        String token = post("/provider/facebook/sign_in", "email=maria%40acme.test").get("access_token").getAsString();
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "10001", permissions, null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Bundle answer = new Bundle();
        answer.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken));
        shadowOf(login).receiveResult(toFacebook, Activity.RESULT_OK, new Intent().putExtras(answer));
        Intent home = SignIn.settle(login);

        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("maria@acme.test", SignIn.signedInUser().email);
    }

    /**
     * Without Google Play services (none on this host) the Google entry starts nothing, as on such a device. Google's
     * sign-in answer (its activity result: the account with the server auth code) signs the user in through the
     * organisation's Google callback and opens home.
     */
    @Test
    public void googleAuthCodeSignsInAndOpensHome() throws Exception {
        Activity login = loginScreen();
        tapMethod(login, "google");
        SignIn.idle(1);
        assertNull(shadowOf(login).peekNextStartedActivity());

        JsonObject granted = post("/provider/google/sign_in", "email=maria%40acme.test");
        answerGoogle(login, granted.get("serverAuthCode").getAsString());
        Intent home = SignIn.settle(login);

        assertNotNull("no screen after the Google answer", home);
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("maria@acme.test", SignIn.signedInUser().email);
    }

    /** Google's answer for a sign-in code the provider never handed out: the server refuses it, and the program says so and stays. */
    @Test
    public void googleCodeTheProviderNeverIssuedIsRefused() throws Exception {
        Activity login = loginScreen();
        answerGoogle(login, "4-not-issued");

        assertNull(SignIn.settle(login));
        assertEquals("Invalid google token", ShadowToast.getTextOfLatestToast());
        assertNull(SignIn.storedUser());
    }

    /** Hands the sign-in screen Google's answer as its SDK returns it: the account (with the server auth code) and a success status. */
    private static void answerGoogle(Activity login, String serverAuthCode) throws Exception {
        JsonObject stored = new JsonObject();
        stored.addProperty("id", "10002");
        stored.addProperty("email", "maria@acme.test");
        stored.addProperty("serverAuthCode", serverAuthCode);
        stored.addProperty("expirationTime", System.currentTimeMillis() / 1000 + 3600);
        stored.addProperty("obfuscatedIdentifier", "10002");
        stored.add("grantedScopes", JsonParser.parseString("[\"profile\",\"email\"]"));
        Intent answer = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(stored.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        Fragment loginFragment = ((AppCompatActivity) login).getSupportFragmentManager().findFragmentById(R.id.fragment_login_container);
        // The sign-in screen's request code for Google (LoginFragment.RC_GOOGLE_SIGN_IN).
        loginFragment.onActivityResult(9003, Activity.RESULT_OK, answer);
    }

    private Activity loginScreen() throws Exception {
        return SignIn.follow(SignIn.enterOrgHost(SignIn.follow(SignIn.welcomeToOrgHost()), backend));
    }

    /** Taps the organisation's sign-in method of that name, laid out at its entry (a row fills the list's height). */
    private static void tapMethod(Activity login, String ssoName) {
        Organization organization = (Organization) login.getIntent().getSerializableExtra("organization");
        int entry = -1;
        for (int i = 0; i < organization.singleSignOns.size(); i++) {
            if (ssoName.equals(organization.singleSignOns.get(i).ssoName)) {
                entry = i;
            }
        }
        RecyclerView methods = login.findViewById(R.id.org_third_party_login_rv);
        methods.scrollToPosition(entry);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 1920);
        methods.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.layout_btn_view).performClick();
    }

    private static Object call(Object target, String method) throws ReflectiveOperationException {
        Method m = target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(target);
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
