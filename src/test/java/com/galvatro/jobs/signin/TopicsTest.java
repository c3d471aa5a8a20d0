package com.galvatro.jobs.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The jobs of a user who has just signed up: interests and skills from the organisation's taxonomy. The
 * taxonomy service is at the assets' fixed address (127.0.0.1:8080), so the backend replacement, which serves its
 * routes, listens there.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The bottom sheets read the activity's display, which Robolectric gives only an activity context.
        System.setProperty("robolectric.createActivityContexts", "true");
        backend = new BackendServer();
        backend.start(8080);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private JsonObject user(String email) {
        return backend.records("users").stream().filter(u -> email.equals(u.get("email").getAsString())).findFirst().get();
    }

    /** Sign-up, its confirmation and the user info step: the interests step the program opens next, once its topics have loaded. */
    private Activity interestsStep() throws Exception {
        Activity interests = SignIn.follow(SignUpFlow.setUserInfo(SignIn.follow(SignUpFlow.startOnboarding(backend, "nina@acme.test"))));
        ViewGroup chips = interests.findViewById(R.id.chipGroup_onBoarding_selection);
        // The taxonomy arrives from the backend on a worker thread: a loaded machine takes more than the second follow idles.
        for (int second = 0; second < 15 && chips.getChildCount() == 0; second++) {
            SignIn.idle(1);
        }
        return interests;
    }

    /** The interests step offers the taxonomy's topics; the one picked is saved and the skills step opens. */
    @Test
    public void interestsFromTheTaxonomy() throws Exception {
        Activity interests = interestsStep();
        ViewGroup chips = interests.findViewById(R.id.chipGroup_onBoarding_selection);
        assertEquals(backend.records("taxonomy").size(), chips.getChildCount());
        chips.getChildAt(2).performClick();
        Intent next = SignIn.tap(interests, R.id.btn_onBoardingV2Common_next);

        assertEquals(OnBoardingSkillsV2Activity.class.getName(), next.getComponent().getClassName());
        JsonObject nina = user("nina@acme.test");
        assertEquals(backend.records("taxonomy").get(2).get("id").getAsString(),
                nina.getAsJsonArray("learningTopics").get(0).getAsJsonObject().get("topic_id").getAsString());
        assertEquals(3, nina.get("onboardingStep").getAsInt());
    }

    /** The skills step: a search of the taxonomy, the result picked and added, Next: the skill is saved and the occupation step opens. */
    @Test
    public void skillsFromTheSearch() throws Exception {
        Activity interests = interestsStep();
        ((ViewGroup) interests.findViewById(R.id.chipGroup_onBoarding_selection)).getChildAt(0).performClick();
        Activity skills = SignIn.follow(SignIn.tap(interests, R.id.btn_onBoardingV2Common_next));
        skills.findViewById(R.id.cl_onBoardingCommon_searchView).performClick();
        SignIn.type(skills, R.id.etv_onBoardingCommon_search, "lead");
        SignIn.idle(2);
        OnboardingV5Test.clickRow(skills.findViewById(R.id.rv_onBoardingCommon_searchResults), 0);
        skills.findViewById(R.id.tv_onBoarding_screenSequence).performClick();
        SignIn.idle(1);
        Intent next = SignIn.tap(skills, R.id.btn_onBoardingV2Common_next);

        assertEquals(OnBoardingOccupationActivity.class.getName(), next.getComponent().getClassName());
        JsonObject nina = user("nina@acme.test");
        assertEquals("tx-3", nina.getAsJsonArray("expertTopics").get(0).getAsJsonObject().get("topic_id").getAsString());
        assertEquals(4, nina.get("onboardingStep").getAsInt());
    }
}
