package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.galvatro.R;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
 * Links of the deep-link service (Branch), whose API the backend replacement answers on its TLS port (the
 * library takes https addresses only; this device trusts the backend's certificate).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranchLinkTest extends SignedIn {

    private final SSLSocketFactory deviceDefault = HttpsURLConnection.getDefaultSSLSocketFactory();
    private static final String KEY = "key_test_local";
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
        // The app's key at the service, as GalvaTroApplication starts the library when its properties name one (the
        // assets name none, so no other run reaches the service).
        Branch.getAutoInstance(app, KEY);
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
        create.addProperty("branch_key", KEY);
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

    /** A login link that carries no user (no token) still leaves the start: a new user reaches the welcome screen. */
    @Test
    public void loginLinkWithoutUserReachesTheWelcomeScreen() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("$deeplink_path", "login_user");
        JsonObject create = new JsonObject();
        create.addProperty("branch_key", KEY);
        create.add("data", login);
        call(call(branchApi + "v1/url", create).get("url").getAsString(), null);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, ReceptionActivity.class.getName());
        Intent next = nextStarted(open(ReceptionActivity.class, launch), 20);
        assertEquals(com.galvatro.feature.launcher.view.activity.LauncherActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /**
     * A card's QR code (the card menu caches the card and opens the QR screen with its id) is drawn from the short
     * link the service makes for the card; the link keeps the card's deep-link data.
     */
    @Test
    public void cardQrCodeHoldsTheCardsShortLink() throws Exception {
        signIn();
        // The card opened from its web link (the app caches it), as the card menu has it before opening the QR screen.
        nextStarted(open(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/103"))
                .setClassName(app, AppLinkActivity.class.getName())), 15);
        QrCodeGeneratorActivity qr = open(QrCodeGeneratorActivity.class, QrCodeGeneratorActivity.Companion.createIntent(app).putExtra("card_id", "103"));
        until(() -> qr.findViewById(R.id.qr_image_view) != null && ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable() != null, 15);

        JsonObject made = backend.records("branchLinks").get(0);
        assertEquals("103", made.getAsJsonObject("data").get("deep_link_id").getAsString());
        assertEquals(DeeplinkPayload.TYPE_DEEPLINK_PATH_OPEN_INSIGHT, made.getAsJsonObject("data").get("$deeplink_path").getAsString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String drawn = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(made.get("url").getAsString(), drawn);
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
