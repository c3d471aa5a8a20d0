/*
 * Checks the group screen's assigned tab end to end against a local BackendServer. The admin first
 * assigns content to team 2 through the backend. The signed-in learner then opens the group from
 * the group list, and the test checks that the started intent targets the V2 detail host. Finally
 * it checks that the pager page at index 4 lists the assigned card's title. Setup starts the
 * server and signs in before each test; teardown stops it and clears SignIn's state so no session
 * carries into the next test.
 */
package com.galvatro.jobs.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.galvatro.R;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** A group's pathway tab (GroupDetailsV3CarouselPageAdapter's "Assigned" case) on the host the navigator opens for the seed organization. */
@RunWith(RobolectricTestRunner.class)
public class GroupCarouselTest {

    private final BackendServer backend = new BackendServer();

    @BeforeClass
    public static void crashesAsOnAndroid() {
        Screens.crashesAsOnAndroid();
    }

    @Before
    public void signIn() throws Exception {
        backend.start(0);
        Screens.signIn(backend, "learner@acme.test", "Learner#2024");
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        SignIn.reset();
    }

    /** The group's Assigned tab lists the cards assigned through the group (GET /api/v2/teams/{id}/cards?type=assigned). */
    @Test
    public void assignedTabListsGroupCards() throws Exception {
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/assignments", "{\"content_id\":\"101\",\"team_ids\":[2]}");
        GroupListV3Activity list = Screens.open(GroupListV3Activity.class, new Intent());
        Screens.row(list, R.id.rv_groupListV3TypeFragment_groupList, "Platform team").performClick();
        // The row click only starts an intent, so the test can check its target before building
        // the detail activity from that same intent.
        Intent group = Screens.nextStarted(list);
        assertEquals(GroupDetailedV2Activity.class.getName(), group.getComponent().getClassName());
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, group);
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(4);
        Screens.settle();
        List<String> assigned = Screens.rows(screen, R.id.discover_see_more_recycler_view);
        // The whole list is the failure message, so a failing run shows what the tab did list.
        assertTrue(assigned.toString(), assigned.contains("Readable code"));
    }
}
