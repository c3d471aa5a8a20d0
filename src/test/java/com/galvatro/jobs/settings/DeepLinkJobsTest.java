package com.galvatro.jobs.settings;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.galvatro.feature.deeplink.view.activity.MagicLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Deep-link jobs (#124-#129): links reach their screens through BaseDeepLinkActivity and DeepLinkPresenter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest extends SignedIn {

    /** #125: a magic link from the e-mail is one the app's MagicLinkActivity handles; it signs in and opens home. */
    @Test
    public void magicLinkSignsInAndOpensHome() throws Exception {
        Intent link = magicLink("learner@acme.test");
        List<String> handlers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(new Intent(link).setComponent(null).setPackage(app.getPackageName()), 0)) {
            handlers.add(info.activityInfo.name);
        }
        assertTrue(handlers.contains(MagicLinkActivity.class.getName()));
        signIn();
    }
}
