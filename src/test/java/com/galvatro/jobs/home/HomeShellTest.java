package com.galvatro.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvatro.ProgramStart;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/** Job #26: the sign-in job opens the home shell, which loads the user (GET /api/v2/users/info) and its header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class HomeShellTest {

    @BeforeClass
    public static void defaultHandlerAsOnAndroid() {
        HomeJobsTest.defaultHandlerAsOnAndroid();
    }

    @Test
    public void signInOpensHomeWithTheUser() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start(0);
        try {
            Activity home = SignIn.signIn(backend, "learner@acme.test", "Learner#2024");
            assertEquals(HomeV2Activity.class, home.getClass());
            HomeJobsTest.settle();
            List<String> texts = ProgramStart.texts(home.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Leo Learner") && texts.contains("Today's Learning"));
        } finally {
            backend.stop();
        }
    }
}
