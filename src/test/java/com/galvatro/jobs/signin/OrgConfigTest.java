/*
 * Signs a learner in against a local backend, opens the interests screen with is_get_started
 * false, and checks that the trending list shows the topics the organisation's config supplies.
 * The list is measured and laid out by hand so that its rows exist as views before their texts are
 * collected. The backend is started before each test and stopped after it.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The organisation's configs looked up (GET /api/v2/configs) for the interests screen. */
@RunWith(RobolectricTestRunner.class)
public class OrgConfigTest {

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

    /** The interests screen asks for the default_topics config; the organisation's default topics are offered. */
    @Test
    public void defaultTopicsComeFromTheOrgConfig() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity interests = SignIn.open(GenpactInterestActivity.class,
                GenpactInterestActivity.createIntent(RuntimeEnvironment.getApplication()).putExtra("is_get_started", false));
        // Idles so the config request and the list update it leads to finish before the list is
        // read.
        SignIn.idle(3);

        RecyclerView trending = interests.findViewById(R.id.rv_trending_interest_list);
        // A RecyclerView makes no row views until it is laid out; exactly 1080 wide and at most
        // 1920 tall binds only the rows that fit, so both topics must appear among those first
        // rows.
        trending.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        trending.layout(0, 0, 1080, trending.getMeasuredHeight());
        List<String> shown = ProgramStart.texts(trending);
        // Both topics must be present; on failure the message prints every text that was found.
        assertTrue(shown.toString(), shown.contains("Leadership") && shown.contains("Data Science"));
    }
}
