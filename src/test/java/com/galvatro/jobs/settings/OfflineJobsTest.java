package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.galvatro.ProgramStart;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Offline jobs (#122, #135). */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest extends SignedIn {

    /**
     * #122 and #135: a card opened and then saved for offline (as the card menu's "Download" saves it) goes through the
     * download queue service and is listed, downloaded, on the offline screen.
     */
    @Test
    public void savedCardIsDownloadedAndListedOffline() throws Exception {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/insights/103")).setClassName(app, AppLinkActivity.class.getName());
        Intent detail = nextStarted(open(AppLinkActivity.class, link), 15);
        open(activityClass(detail), detail);
        settle(3);
        OfflineContent content = new OfflineContent();
        content.contentID = "103";
        content.contentType = "media";
        content.createTimestamp = DateTimeUtil.getCurrentTimestamp();
        content.modifyTimestamp = content.createTimestamp;
        content.status = 1;
        new OfflineAccessHelper(app, 0).addOfflineContent(content);
        settle(2);
        Robolectric.buildService(OfflineAccessDownloadService.class, startedService(OfflineAccessDownloadService.class)).create().get()
                .onHandleIntent(new Intent().putExtra("user_id", 0));
        List<Card> downloaded = new OfflineAccessHelper(app, 0).getOfflineCards(3).toBlocking().value();
        assertEquals("103", downloaded.get(0).id);
        OfflineActivity offline = open(OfflineActivity.class, OfflineActivity.newIntent(app));
        until(() -> ProgramStart.texts(offline.getWindow().getDecorView()).contains("Design tokens"), 10);
        assertTrue(ProgramStart.texts(offline.getWindow().getDecorView()).contains("Design tokens"));
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
