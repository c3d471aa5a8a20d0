package com.galvatro.jobs.home;

import static org.junit.Assert.assertTrue;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.jobs.SignIn;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * The Discover tab in a JVM of its own: after the other home tests of one JVM the Discover tab asks for its trending pathways
 * filtered by language and shows none (state left by an earlier test's application; not found which).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class HomeDiscoverTest {

    private BackendServer backend;

    @BeforeClass
    public static void defaultHandlerAsOnAndroid() {
        HomeJobsTest.defaultHandlerAsOnAndroid();
    }

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer();
        backend.start(0);
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The Discover tab loads its configured sections: recommended people (GET /api/v2/users/recommended_users) and trending pathways. */
    @Test
    public void discoverShowsPeopleAndTrendingPathways() throws Exception {
        HomeV2Activity home = HomeJobsTest.openHome();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        tabs.setSelectedItemId(2000);
        HomeJobsTest.settleUntil(() -> ProgramStart.texts(home.getWindow().getDecorView()).contains("Engineering basics"));
        List<String> texts = ProgramStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("People", "Ada Admin", "Pathways", "Engineering basics")));
        assertTrue(texts.toString(), !texts.contains("Team Learning"));
    }

    /** The Discover tab with a visible discover section the app has no type for and no label ("discover/popular"): the others still show. */
    @Test
    @SuppressWarnings("unchecked")
    public void discoverShowsPeopleBesideAnUnknownUnlabelledSection() throws Exception {
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(backend);
        java.lang.reflect.Field configs = store.getClass().getDeclaredField("configs");
        configs.setAccessible(true);
        for (com.google.gson.JsonObject config : (List<com.google.gson.JsonObject>) configs.get(store)) {
            if ("OrgCustomizationConfig".equals(config.get("name").getAsString())) {
                config.getAsJsonObject("value").getAsJsonObject("discover").add("discover/popular",
                        com.google.gson.JsonParser.parseString("{\"visible\": true, \"index\": 3}"));
            }
        }
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        HomeV2Activity home = HomeJobsTest.openHome();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        tabs.setSelectedItemId(2000);
        HomeJobsTest.settleUntil(() -> ProgramStart.texts(home.getWindow().getDecorView()).contains("People"));
        List<String> texts = ProgramStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("People"));
    }

}
