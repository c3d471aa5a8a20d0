package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.feature.deeplink.view.activity.SSOEmailLoginDeepLinkActivity;
import com.galvatro.feature.deeplink.view.activity.ShareDataRouterActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Deep-link jobs: links reach their screens through BaseDeepLinkActivity and DeepLinkPresenter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest extends SignedIn {

    /** A magic link from the e-mail is one the app's MagicLinkActivity handles; it signs in and opens home. */
    @Test
    public void magicLinkSignsInAndOpensHome() throws Exception {
        Intent link = magicLink("learner@acme.test");
        List<String> handlers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(new Intent(link).setComponent(null).setPackage(app.getPackageName()), 0)) {
            handlers.add(info.activityInfo.name);
        }
        assertTrue(handlers.contains(MagicLinkActivity.class.getName()));
        Activity magic = open(MagicLinkActivity.class, link);
        assertEquals(HomeV2Activity.class.getName(), nextStarted(magic, 20).getComponent().getClassName());
    }

    /** A web link to a card (its "insights" page on the organisation's host, acme.localhost) opens the card's detail screen. */
    @Test
    public void cardLinkOpensTheCard() throws Exception {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/201")).setClassName(app, AppLinkActivity.class.getName());
        Intent next = nextStarted(open(AppLinkActivity.class, link), 15);
        assertEquals(PathwayJourneyDetailV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("card_id"));
    }

    /** A tapped push notification about a card reaches NotificationRouterActivity, which opens the card. */
    @Test
    public void pushNotificationOpensTheCard() throws Exception {
        signIn();
        Intent push = new Intent(app, NotificationRouterActivity.class)
                .putExtra("notification.type", "deepLinkPayload")
                .putExtra("deep_link_type", "card")
                .putExtra("deep_link_id", "201")
                .putExtra("orgHostName", "acme");
        Intent next = nextStarted(open(NotificationRouterActivity.class, push), 15);
        assertEquals(PathwayJourneyDetailV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("card_id"));
    }

    /** Text shared from another app opens, for a user who may create cards, the text card creation screen. */
    @Test
    public void sharedTextOpensCardCreation() throws Exception {
        signIn("admin@acme.test");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Notes from the design review")
                .setClassName(app, ShareDataRouterActivity.class.getName());
        Intent next = nextStarted(open(ShareDataRouterActivity.class, share), 15);
        assertEquals(TextCardCreationActivity.class.getName(), next.getComponent().getClassName());
        EdPostInsightNotification shared = (EdPostInsightNotification) next.getSerializableExtra("postInsightFromOutSide");
        assertEquals("Notes from the design review", shared.message);
    }

    /** The link that finishes an SSO e-mail login (edcastapp://sso/saml/finish) opens home for the signed-in user. */
    @Test
    public void ssoEmailLoginLinkOpensHome() throws Exception {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("edcastapp://sso/saml/finish")).setPackage(app.getPackageName());
        List<String> handlers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(link, 0)) {
            handlers.add(info.activityInfo.name);
        }
        assertTrue(handlers.contains(SSOEmailLoginDeepLinkActivity.class.getName()));
        Intent next = nextStarted(open(SSOEmailLoginDeepLinkActivity.class, link.setClassName(app, SSOEmailLoginDeepLinkActivity.class.getName())), 15);
        assertEquals(HomeV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
