/*
 * Exercises the app's group, forum and channel-curation flows in Robolectric against a
 * BackendServer started fresh for each test. Each test drives real activities through taps, pager
 * moves, menu clicks and sheet choices. It then reads the outcome from the screen, or straight
 * from the backend through Screens.get as the account held in user. Setup work the tested screen
 * does not cover, such as invites, shares, channel links and follows, is done as the admin through
 * Screens.as before the screen opens. Tests that need admin rights sign in again and replace user,
 * so their backend reads also run as the admin.
 */
package com.galvatro.jobs.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvatro.R;
import com.google.gson.JsonObject;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.curate.view.activity.CurateChannelContentActivity;
import com.galvatro.feature.channelDetail.view.activity.ChannelDetailActivity;
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.domain.model.CurateStateEnum;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.groupMemberListV3.view.activity.GroupMemberListV3Activity;
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** Groups (teams), from their screens through the program's classes to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GroupsTest {

    /**
     * A new server for each test instance; JUnit 4 creates one instance per test method, so
     * backend changes made by one test never reach another.
     */
    private final BackendServer backend = new BackendServer();
    /**
     * The account later backend reads are made as; tests that sign in as the admin overwrite it so
     * those reads see admin-only data such as member lists.
     */
    private Screens.Account user;

    @BeforeClass
    public static void crashesAsOnAndroid() {
        // Runs once for the class, before any test opens a screen.
        Screens.crashesAsOnAndroid();
    }

    @Before
    public void signIn() throws Exception {
        backend.start(0);
        // Every test starts signed in as the member account unless it signs in again itself.
        user = Screens.signIn(backend, "maria@acme.test", "Maria#2024");
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        // Reset after the server stops, so the next test's setup signs in from a clean state.
        com.galvatro.jobs.SignIn.reset();
    }

    /** The group list (GET /api/v2/teams); Join on a group joins it (POST .../join), Leave leaves (DELETE .../leave). */
    @Test
    public void browseJoinAndLeaveGroups() throws Exception {
        GroupListV3Activity screen = Screens.open(GroupListV3Activity.class, new Intent());
        // The tabs this test uses, the first and the one at pager index 2, share this list id, so
        // rows are read from whichever tab's list is shown.
        int list = R.id.rv_groupListV3TypeFragment_groupList;
        List<String> mine = Screens.rows(screen, list);
        // The first tab lists only groups the account belongs to: Everyone is there, and the
        // Platform team (team 2) is not yet.
        assertTrue(mine.toString(), mine.contains("Everyone") && !mine.contains("Platform team"));
        ((ViewPager) screen.findViewById(R.id.vp_homeTabV2_groupTabViewPager)).setCurrentItem(2);
        Screens.settle();
        // On the tab at index 2, the row's accept button is the Join action for a group the
        // account is not in.
        Screens.row(screen, list, "Platform team").findViewById(R.id.appCompatButton_groupListAdapter_accept).performClick();
        Screens.settle();
        // Membership is read from the backend rather than the screen, so the check holds however
        // the list redraws after the join.
        assertTrue(Screens.get(backend, user, "/api/v2/teams/2").get("isMember").getAsBoolean());
        // A fresh list is opened so the joined group is loaded again from the server before the
        // Leave flow starts.
        screen = Screens.open(GroupListV3Activity.class, new Intent());
        Screens.row(screen, list, "Platform team").findViewById(R.id.more_options_view).performClick();
        Screens.settle();
        // Leave is reached through the row's more-options sheet, picked by its localized label,
        // and only takes effect once the dialog is confirmed.
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.leave_group));
        Screens.confirm();
        assertFalse(Screens.get(backend, user, "/api/v2/teams/2").get("isMember").getAsBoolean());
    }

    /** The group list recreated (a rotation): one list in its place, listing the groups again. */
    @Test
    public void groupListAfterRecreate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListV3Activity.class);
        // Built through an ActivityController rather than Screens.open, so this same activity can
        // be recreated below.
        org.robolectric.android.controller.ActivityController<GroupListV3Activity> page = org.robolectric.Robolectric.buildActivity(GroupListV3Activity.class, intent).setup();
        Screens.settle();
        // recreate destroys and rebuilds the activity as a configuration change does; the fragment
        // manager restores its fragments, so a host that also added a new fragment on every create
        // would end up holding two.
        page.recreate();
        Screens.settle();
        GroupListV3Activity screen = page.get();
        // Exactly one GroupListV3Fragment must remain after the rebuild.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment).count());
        assertTrue(Screens.rows(screen, R.id.rv_groupListV3TypeFragment_groupList).contains("Everyone"));
    }

    /** An invitation shows on the Pending tab; Accept joins the group (POST .../accept_invite), Decline drops another (.../decline_invite). */
    @Test
    public void acceptAndDeclineInvites() throws Exception {
        // The admin creates a second group; the later invite and reads address it as team 3.
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams", "{\"name\":\"Reading club\",\"description\":\"Books\"}");
        // Both invites target user id 3, the signed-in member, so both groups must appear on the
        // pending tab.
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams/2/invite", "{\"user_ids\":[3]}");
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams/3/invite", "{\"user_ids\":[3]}");
        GroupListV3Activity screen = Screens.open(GroupListV3Activity.class, new Intent());
        ((ViewPager) screen.findViewById(R.id.vp_homeTabV2_groupTabViewPager)).setCurrentItem(1);
        Screens.settle();
        int list = R.id.rv_groupListV3TypeFragment_groupList;
        // Pager index 1 is the pending tab; the invited groups are listed there before any answer
        // is given.
        assertTrue(Screens.rows(screen, list).containsAll(List.of("Platform team", "Reading club")));
        Screens.row(screen, list, "Platform team").findViewById(R.id.appCompatButton_groupListAdapter_accept).performClick();
        Screens.settle();
        // Decline uses the row's decline button, on the same list the accept just changed.
        Screens.row(screen, list, "Reading club").findViewById(R.id.appCompatButton_groupListAdapter_decline).performClick();
        Screens.settle();
        assertTrue(Screens.get(backend, user, "/api/v2/teams/2").get("isMember").getAsBoolean());
        JsonObject declined = Screens.get(backend, user, "/api/v2/teams/3");
        // A declined invite leaves the account neither a member of team 3 nor pending for it.
        assertFalse(declined.get("isMember").getAsBoolean() || declined.get("isPending").getAsBoolean());
    }

    /** A link to the group list's Pending tab ("tab_type" pending) opens the list on that tab, with the invitation. */
    @Test
    public void linkOpensPendingTab() throws Exception {
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams/2/invite", "{\"user_ids\":[3]}");
        // Only the tab_type extra selects the tab; the pager is never moved by hand in this test.
        GroupListV3Activity screen = Screens.open(GroupListV3Activity.class, new Intent().putExtra("tab_type", "pending"));
        // Pending is pager index 1, the same index the invite test moves to by hand.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_homeTabV2_groupTabViewPager)).getCurrentItem());
        assertTrue(Screens.rows(screen, R.id.rv_groupListV3TypeFragment_groupList).contains("Platform team"));
    }

    /** The group list while the server cannot be reached: the loading rows go and the list says it found no group. */
    @Test
    public void groupListWithoutServer() throws Exception {
        // Stopped before the screen opens, so every request the list makes fails.
        backend.stop();
        GroupListV3Activity screen = Screens.open(GroupListV3Activity.class, new Intent());
        android.view.View decor = screen.getWindow().getDecorView();
        // The assertion expects shown to find no visible group list once the failed load has
        // cleared the loading rows.
        assertEquals(null, Screens.shown(decor, R.id.rv_groupListV3TypeFragment_groupList));
        // The no-group message is looked up from the app's resources, so the check follows the
        // current wording.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains(screen.getString(R.string.no_group_found_message)));
    }

    /** A group row opens the group (BaseNavigator.navigateToGroupDetail's host and extras): its name and tabs, its channels (GET .../channels.json). */
    @Test
    public void openGroup() throws Exception {
        // Links channel 2 (Design) to team 1 so the group's channels tab has a row to find.
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams/1/teams_channels", "{\"channel_ids\":[2]}");
        GroupListV3Activity list = Screens.open(GroupListV3Activity.class, new Intent());
        Screens.row(list, R.id.rv_groupListV3TypeFragment_groupList, "Everyone").performClick();
        Intent group = Screens.nextStarted(list);
        // The row passes the whole TeamListItem as a serializable extra; its id of 1 is the
        // Everyone group.
        assertEquals(1, ((TeamListItem) group.getSerializableExtra("team_list_item")).id);
        // The host the navigator picks for the seed's organization (isPicassoEnabled is off).
        assertEquals(GroupDetailedV2Activity.class.getName(), group.getComponent().getClassName());
        // The started intent is replayed into a real activity, so the detail screen reads exactly
        // the extras the list put in.
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, group);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("Everyone", "All members of Acme")));
        com.galvatro.ProgramStart.screen(screen, "group");
        // The About tab's leaders (GET .../users?user_type=admin): a tap on one lists them in a sheet.
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(1);
        Screens.settle();
        Screens.rows(screen, R.id.recyclerView_groupDetailsV2Header_groupLeaderRV);
        ((RecyclerView) Screens.shown(screen.getWindow().getDecorView(), R.id.recyclerView_groupDetailsV2Header_groupLeaderRV)).getChildAt(0).findViewById(R.id.fl_groupLeaderItem_parent).performClick();
        Screens.settle();
        // The leader sheet is the newest dialog; it must list the group's admin and leave out the
        // plain member.
        List<String> leaders = com.galvatro.ProgramStart.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(leaders.toString(), leaders.contains("Ada Admin") && !leaders.contains("Maria Mentor"));
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(2);
        Screens.settle();
        // Pager index 2 is the channels tab, where the channel linked above must show.
        assertTrue(Screens.rows(screen, R.id.rv_channelList_searchedChannelList).contains("Design"));
    }

    /** A refresh asked of the group's page reloads it: a name changed meanwhile on the server shows. */
    @Test
    public void groupPageRefresh() throws Exception {
        // Opened with only group_id and no TeamListItem, so the name shown must come from a load
        // from the server.
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, new Intent().putExtra("group_id", 2));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Platform team"));
        Screens.as(backend, "admin@acme.test", "Admin#2024", "PUT", "/api/v2/teams/2", "{\"name\":\"Platform guild\"}");
        // The rename was made after the first load, so only a real reload makes the new name show.
        screen.onRefreshRequested();
        Screens.settle();
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Platform guild"));
    }

    /** The group's page recreated (a rotation): one page, whose About tab shows the group's visibility and leaders. */
    @Test
    public void groupAboutTabAfterRecreate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailedV2Activity.class).putExtra("group_id", 2);
        org.robolectric.android.controller.ActivityController<GroupDetailedV2Activity> page = org.robolectric.Robolectric.buildActivity(GroupDetailedV2Activity.class, intent).setup();
        Screens.settle();
        page.recreate();
        Screens.settle();
        GroupDetailedV2Activity screen = page.get();
        // Counts About tab fragments; after the rebuild exactly one must exist.
        int tabs = 0;
        // The About tab sits in the child fragment manager of the page's fragments, so both levels
        // are walked.
        for (androidx.fragment.app.Fragment group : screen.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment tab : group.getChildFragmentManager().getFragments()) {
                if (!(tab instanceof com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment)) continue;
                tabs++;
                List<String> texts = com.galvatro.ProgramStart.texts(tab.getView());
                // Each About tab found must show the public-group label and the group's
                // description.
                assertTrue(texts.toString(), texts.containsAll(List.of(screen.getString(R.string.public_group_label), "Builds the platform")));
            }
        }
        assertEquals(1, tabs);
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(1);
        Screens.settle();
        // Pager index 1 shows the leader list; it is read and must still have at least one row
        // after the rebuild.
        Screens.rows(screen, R.id.recyclerView_groupDetailsV2Header_groupLeaderRV);
        assertTrue(((RecyclerView) Screens.shown(screen.getWindow().getDecorView(), R.id.recyclerView_groupDetailsV2Header_groupLeaderRV)).getChildCount() > 0);
    }

    /** The group's leaderboard list holding a top-ranked row beside a member's row: both rows are laid out. */
    @Test
    public void groupLeaderBoardWithTopRankedRow() throws Exception {
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, new Intent().putExtra("group_id", 2));
        // A detached RecyclerView hosts the adapter, so the test sets its size and contents
        // without using the group screen's own list.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager(screen));
        com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupLeaderBoardAdapter board = new com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupLeaderBoardAdapter(screen, null, list, null, 0);
        list.setAdapter(board);
        com.galvatro.domain.model.LeaderBoardItem top = new com.galvatro.domain.model.LeaderBoardItem(), member = new com.galvatro.domain.model.LeaderBoardItem();
        // The top-ranked item carries only its type and no user; binding it must still give a row
        // next to the member's.
        top.leaderBoardType = com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupLeaderBoardAdapter.TYPE_TOP_RANKED;
        member.user = new com.galvatro.domain.model.User();
        member.user.name = "Leo Learner";
        board.appendItems(List.of(top, member));
        // Measuring with exact specs of 480 by 4000 pixels and then laying out makes the list
        // create and bind its rows without a window; the height leaves room for both rows.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Two children means both view types were created and bound.
        assertEquals(2, list.getChildCount());
        assertTrue(com.galvatro.ProgramStart.texts(list).contains("Leo Learner"));
    }

    /**
     * A notification about a group (the admin added Design to Everyone) opens the group from the
     * notifications list (NotificationsActivity.onTeamClicked's host and extras): its name, members and channels.
     */
    @Test
    public void openGroupFromNotification() throws Exception {
        // Linking the channel as the admin makes the backend record the notification the list
        // shows.
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/teams/1/teams_channels", "{\"channel_ids\":[2]}");
        NotificationsActivity list = Screens.open(NotificationsActivity.class, NotificationsActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The row is found by its full notification text.
        Screens.row(list, R.id.notification_rv, "Ada Admin added Design to Everyone").performClick();
        Screens.settle();
        Intent group = Screens.nextStarted(list);
        // The notification path marks its intent with its own screen type, unlike the list path in
        // openGroup.
        assertEquals("notification_screen_type", group.getStringExtra("screen_type"));
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, group);
        // The member count text is built from the app's resource with 3, so the expectation
        // follows the resource's wording.
        String members = screen.getString(R.string.group_members_string, "3");
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("Everyone", "All members of Acme", members)));
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(2);
        Screens.settle();
        // Pager index 2 is again the channels tab, where the channel linked above must show.
        assertTrue(Screens.rows(screen, R.id.rv_channelList_searchedChannelList).contains("Design"));
    }

    /**
     * The group's Team Feed tab (GroupDetailsV3CarouselPageAdapter's case for it), on the host the navigator picks
     * with isPicassoEnabled: a post typed and sent (POST /api/v2/activity_streams/{group}/comments) comes back in the feed.
     */
    @Test
    public void teamFeedPost() throws Exception {
        GroupListV3Activity list = Screens.open(GroupListV3Activity.class, new Intent());
        Screens.row(list, R.id.rv_groupListV3TypeFragment_groupList, "Everyone").performClick();
        GroupDetailedV3Activity screen = Screens.open(GroupDetailedV3Activity.class, Screens.nextStarted(list));
        ((ViewPager) screen.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(3);
        // Pager index 3 is the Team Feed tab.
        Screens.settle();
        ((TextView) Screens.shown(screen.getWindow().getDecorView(), R.id.post_comment)).setText("Who joins the reading club?");
        // The text is typed into the comment box first; the post button then sends it.
        Screens.shown(screen.getWindow().getDecorView(), R.id.post_button).performClick();
        Screens.settle();
        // The feed must show the new post's text together with the author's display name.
        assertTrue(Screens.rows(screen, R.id.feed_list_rv).containsAll(List.of("Who joins the reading club?", "Maria Mentor")));
    }

    /** With the group's screen (V3) open, a card promoted on another screen (the channel's) leaves it standing. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's size
    public void groupScreenStandsWhenACardChanges() throws Exception {
        // Signs in again as the admin, who can promote cards; user now reads the backend as the
        // admin.
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        GroupListV3Activity list = Screens.open(GroupListV3Activity.class, new Intent());
        Screens.row(list, R.id.rv_groupListV3TypeFragment_groupList, "Everyone").performClick();
        // The group screen is created first and stays behind the channel screen opened next.
        GroupDetailedV3Activity group = Screens.open(GroupDetailedV3Activity.class, Screens.nextStarted(list));
        ChannelDetailActivity channel = Screens.open(ChannelDetailActivity.class, new Intent().putExtra("channel_id", 2).putExtra("channel_screen_type", "channel_list_screen"));
        Card tokens = null;
        // Searches every carousel row for the card by title; if no title matches, tokens stays
        // null.
        for (ChannelCard row : ((ChannelDetailCardAdapter) ((RecyclerView) channel.findViewById(R.id.recyclerView_channelDetail_carouselsList)).getAdapter()).getChannelCards()) {
            for (Card card : row.cardList) if ("Design tokens".equals(card.title)) tokens = card;
        }
        // Opens the card's options sheet, in which the promote entry is then picked by its label.
        channel.openCardWithViewType(tokens, "channel_detail_screen_type", null);
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, channel.getString(R.string.card_promote));
        // Card 103 must now be marked official on the backend.
        assertTrue(Screens.get(backend, user, "/api/v2/cards/103").get("isOfficial").getAsBoolean());
        // The group screen opened earlier must not be finishing after the card change on the other
        // screen.
        assertFalse(group.isFinishing());
    }

    /**
     * Pathway 201 and journey 301 shared with the Platform team (POST /api/v2/cards/{id}/share) stay listed on
     * the group's Home tab once it has settled (the list's load-more hook pages, it does not empty the list); a tap on
     * the pathway's row opens it.
     */
    @Test
    public void homeTabListsSharedCards() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // Shares pathway 201 and journey 301 with team 2 before the group screen opens, so its
        // first load already includes both.
        for (String card : List.of("201", "301")) Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/cards/" + card + "/share", "{\"team_ids\":[2]}");
        GroupDetailedV2Activity screen = Screens.open(GroupDetailedV2Activity.class, new Intent().putExtra("group_id", 2));
        int list = R.id.rv_myContentTab_cardTypeList;
        // The rows are read once for the failure message and once for the check, so both see the
        // settled list.
        assertTrue(Screens.rows(screen, list).toString(), Screens.rows(screen, list).containsAll(List.of("Engineering basics", "Becoming a full-stack maker")));
        // The click goes to the view holding the title text inside the row, not to the row itself.
        Screens.withText(Screens.row(screen, list, "Engineering basics"), "Engineering basics").performClick();
        Screens.settle();
        Intent pathway = Screens.nextStarted(screen);
        assertEquals(PathwayJourneyDetailV2Activity.class.getName(), pathway.getComponent().getClassName());
        // The pathway's id arrives as a string extra, not an int.
        assertEquals("201", pathway.getStringExtra("card_id"));
    }

    /** A group's member list for its admin (GET .../users); Edit, tick a member, Done removes them (DELETE .../users). */
    @Test
    public void groupMembers() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // The same extras membersOfPlatformTeam builds, spelled out here.
        Intent members = new Intent().putExtra("screen_type", "group_details_screen_type").putExtra("group_id", 2).putExtra("toolbar_title", "");
        GroupMemberListV3Activity screen = Screens.open(GroupMemberListV3Activity.class, members);
        int list = R.id.discover_see_more_recycler_view;
        assertTrue(Screens.rows(screen, list).containsAll(List.of("Ada Admin", "Leo Learner")));
        // Edit: rows become selectable; tick Leo, then Done removes the ticked members.
        shadowOf(screen).clickMenuItem(R.id.edit_menu_item);
        Screens.settle();
        // Ticks the member's checkbox in the now selectable row.
        Screens.row(screen, list, "Leo Learner").findViewById(R.id.cb_peopleListV2_checkBox).performClick();
        // Done is a custom action view on the remove item, so that view is clicked rather than the
        // menu item.
        shadowOf(screen).getOptionsMenu().findItem(R.id.remove_user_menu_item).getActionView().performClick();
        Screens.settle();
        // The removed member's address must no longer appear in the group's user list on the
        // backend.
        assertFalse(Screens.get(backend, user, "/api/v2/teams/2/users").toString().contains("learner@acme.test"));
    }

    /**
     * A member's sheet (a tap on his name) on the admin's member list: Role → Admin makes Leo an admin of the group
     * (POST .../invite with the role), read back in his sheet after a reload; Role → Member takes it back.
     */
    @Test
    public void changeMemberRole() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // The test expects the sheet to show roles[0] after index 0 is picked, so the array and
        // the spinner share one order.
        String[] roles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.group_member_role);
        // Each step opens a fresh list and sheet, so the shown role is read again from the server
        // rather than from the sheet just edited.
        pickRole(leoSheet(membersOfPlatformTeam()), 0);
        assertEquals(roles[0], ((TextView) leoSheet(membersOfPlatformTeam()).findViewById(R.id.tv_groupMemberBottomSheet_userRole)).getText().toString());
        pickRole(leoSheet(membersOfPlatformTeam()), 1);
        // After switching back to member, the admin-only user list no longer holds the member's
        // address.
        assertFalse(Screens.get(backend, user, "/api/v2/teams/2/users?user_type=admin").toString().contains("learner@acme.test"));
    }

    /** "Remove Leo Learner" in his sheet removes him from the group (DELETE .../users) and from the list. */
    @Test
    public void removeMemberFromSheet() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        GroupMemberListV3Activity screen = membersOfPlatformTeam();
        // The remove entry in the sheet sends the removal straight away.
        leoSheet(screen).findViewById(R.id.tv_groupMemberBottomSheet_removeUserType).performClick();
        Screens.settle();
        assertFalse(Screens.get(backend, user, "/api/v2/teams/2/users").toString().contains("learner@acme.test"));
        // The open list is read again without reopening it, so the screen itself must drop the
        // row.
        assertFalse(Screens.rows(screen, R.id.discover_see_more_recycler_view).contains("Leo Learner"));
    }

    /** The member list's Invite opens the people picker; Maria picked, Done invites her (POST .../invite). */
    @Test
    public void inviteFromMemberList() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        GroupMemberListV3Activity screen = membersOfPlatformTeam();
        shadowOf(screen).clickMenuItem(R.id.invite_user_menu_item);
        Screens.settle();
        // The people picker is the newest dialog.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView people = sheet.findViewById(R.id.rv_item_list);
        // The sheet's list is measured and laid out by hand so its rows exist to be searched.
        people.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 480, 4000);
        ((android.view.View) Screens.withText(people, "Maria Mentor").getParent()).performClick();
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        Screens.settle();
        // Invited users show only in the pending=true list, so the invite is checked there.
        assertTrue(Screens.get(backend, user, "/api/v2/teams/2/users?pending=true").toString().contains("Maria Mentor"));
    }

    /** The app's GroupListRepository.addMembersToGroup with the Platform team and Maria (not a member yet): the group then lists her. */
    @Test
    public void addMembersToGroup() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // The member is not in team 2 at first, so the later check proves that the call added
        // them.
        assertFalse(Screens.get(backend, user, "/api/v2/teams/2/users").getAsJsonArray("users").toString().contains("Maria Mentor"));
        // Holds whatever the call emits, result or error, so a failure shows in the assertion
        // message.
        java.util.concurrent.atomic.AtomicReference<Object> added = new java.util.concurrent.atomic.AtomicReference<>();
        // Calls the repository from the app's component directly, with no screen involved; user id
        // 3 is the member account.
        com.galvatro.GalvaTroApplication.getApplicationComponent().getGroupListRepository().addMembersToGroup(2, List.of(3)).subscribe(added::set, added::set);
        Screens.settle();
        assertTrue(String.valueOf(added.get()), Screens.get(backend, user, "/api/v2/teams/2/users").getAsJsonArray("users").toString().contains("Maria Mentor"));
    }

    /**
     * Opens team 2's member list with the group-details screen type and an empty toolbar title;
     * callers must have signed in as the admin first.
     */
    private static GroupMemberListV3Activity membersOfPlatformTeam() throws InterruptedException {
        return Screens.open(GroupMemberListV3Activity.class, new Intent().putExtra("screen_type", "group_details_screen_type").putExtra("group_id", 2).putExtra("toolbar_title", ""));
    }

    /** Leo's member sheet (a tap on his name in the list). */
    private static android.app.Dialog leoSheet(GroupMemberListV3Activity screen) throws InterruptedException {
        // Tapping the name view, not the whole row, opens the member's sheet.
        Screens.row(screen, R.id.discover_see_more_recycler_view, "Leo Learner").findViewById(R.id.tv_peopleListV2_userName).performClick();
        Screens.settle();
        // The sheet is the newest dialog shown.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The sheet's role: a tap on the role, then the role at index (admin, member, sub-admin) picked in its list. */
    private static void pickRole(android.app.Dialog sheet, int index) throws InterruptedException {
        // The role label is tapped first; the spinner selection then picks the role.
        sheet.findViewById(R.id.tv_groupMemberBottomSheet_userRole).performClick();
        ((android.widget.Spinner) sheet.findViewById(R.id.spinner_groupMemberBottomSheet_userRole)).setSelection(index, false);
        // setSelection with animate false picks the role without a touch, and settle runs before
        // anything is read back.
        Screens.settle();
    }

    /** Create a group (BaseNavigator.navigateToCreateGroup's extras): title, description and two channels, Create (POST /api/v2/teams, then .../teams_channels). */
    @Test
    public void createGroup() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // group_id 0 with the create screen type opens an empty form.
        CreateGroupActivity screen = Screens.open(CreateGroupActivity.class, new Intent().putExtra("screen_type", "create_group_screen").putExtra("group_id", 0));
        ((TextView) screen.findViewById(R.id.appCompatEditText_createGroup_groupTitleEditText)).setText("Reading club");
        ((TextView) screen.findViewById(R.id.appCompatEditText_createGroup_groupDescriptionEditText)).setText("Books we read together");
        // Engineering and Design (the channels the admin follows) ticked in the channel sheet; Create links both (POST /api/v2/teams/3/teams_channels).
        for (String channel : List.of("1", "2")) Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/v2/channels/" + channel + "/follow", null);
        // The channels are followed before this tap, so the sheet has both of them to list.
        screen.findViewById(R.id.appCompatTextView_createGroup_channelSelectView).performClick();
        Screens.settle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView channels = sheet.findViewById(R.id.rv_item_list);
        channels.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 480, 4000);
        // Each channel is ticked by clicking the parent of its name's text view.
        for (String name : List.of("Engineering", "Design")) ((android.view.View) Screens.withText(channels, name).getParent()).performClick();
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        Screens.settle();
        screen.findViewById(R.id.appCompatButton_createGroup_createGroupButton).performClick();
        Screens.settle();
        // The new group is read back as team 3, after the seed's teams 1 and 2.
        JsonObject created = Screens.get(backend, user, "/api/v2/teams/3");
        assertEquals("Reading club", created.get("name").getAsString());
        assertEquals("Books we read together", created.get("description").getAsString());
        assertTrue(created.get("isTeamAdmin").getAsBoolean());
        // A successful create finishes the form.
        assertTrue(screen.isFinishing());
        // Both ticked channels are linked to the new team.
        assertEquals(2, Screens.get(backend, user, "/api/v2/teams/3/channels.json").getAsJsonArray("channels").size());
        GroupDetailedV2Activity group = Screens.open(GroupDetailedV2Activity.class, new Intent().putExtra("group_id", 3));
        ((ViewPager) group.findViewById(R.id.viewPager_groupDetailsV2)).setCurrentItem(2);
        Screens.settle();
        // Pager index 2 of the new group lists both linked channels.
        assertTrue(Screens.rows(group, R.id.rv_channelList_searchedChannelList).containsAll(List.of("Engineering", "Design")));
        // Editing the Platform team: its channel (Engineering) cleared, Update unlinks it (DELETE /api/v2/channels/1/teams).
        CreateGroupActivity edit = Screens.open(CreateGroupActivity.class, new Intent().putExtra("screen_type", "edit_group_screen").putExtra("group_id", 2));
        android.view.View clear = edit.findViewById(R.id.appCompatImageView_createGroup_clearChannelIcon);
        // The clear icon must be visible, since the Platform team starts with a linked channel.
        assertEquals(android.view.View.VISIBLE, clear.getVisibility());
        clear.performClick();
        Screens.settle();
        edit.findViewById(R.id.appCompatButton_createGroup_createGroupButton).performClick();
        Screens.settle();
        // After Update, team 2 has no channel left.
        assertEquals(0, Screens.get(backend, user, "/api/v2/teams/2/channels.json").getAsJsonArray("channels").size());
    }

    /** A forum post in a course's forum (CourseNavigator.openCreateForumPost's extras): Post (POST /groups/{id}/posts); the forum lists it. */
    @Test
    public void forumPosts() throws Exception {
        // courseId 7 is the group id that the backend paths below use for this forum.
        Intent create = new Intent().putExtra("courseId", 7).putExtra("courseTitle", "Web accessibility");
        CreateForumPostActivity screen = Screens.open(CreateForumPostActivity.class, create);
        ((TextView) screen.findViewById(R.id.create_forum_post_title)).setText("Screen readers");
        ((TextView) screen.findViewById(R.id.create_forum_post_description)).setText("Which one do you test with?");
        // Post is an action-bar view and is clicked directly.
        screen.findViewById(R.id.action_bar_post).performClick();
        Screens.settle();
        // The first entry in group 7's post list must be the post just sent.
        JsonObject post = Screens.getArray(backend, user, "/groups/7/posts").get(0).getAsJsonObject();
        assertEquals("Screen readers", post.get("title").getAsString());
        assertEquals("Which one do you test with?", post.get("message").getAsString());
        ForumPostActivity forum = Screens.open(ForumPostActivity.class, new Intent().putExtra("courseId", 7).putExtra("courseTitle", "Web accessibility"));
        // The forum list must show the post's title, its message and its author.
        assertTrue(Screens.rows(forum, R.id.forum_post_recycler_view).containsAll(List.of("Screen readers", "Which one do you test with?", "Maria Mentor")));
    }

    /** A forum post opened from the forum, its page then recreated (a rotation): the post and its comment are shown again, by one page. */
    @Test
    public void forumPostDetailAfterRecreate() throws Exception {
        // The post is created through the backend as the member; its returned id addresses the
        // comment below.
        int id = Screens.as(backend, user.email, user.password, "POST", "/groups/7/posts", "{\"title\":\"Screen readers\",\"message\":\"Which one do you test with?\"}").getAsJsonObject().get("id").getAsInt();
        // The admin's comment gives the detail page a second row to show after the rebuild.
        Screens.as(backend, "admin@acme.test", "Admin#2024", "POST", "/api/posts/" + id + "/comments", "{\"message\":\"NVDA and VoiceOver\"}");
        ForumPostActivity forum = Screens.open(ForumPostActivity.class, new Intent().putExtra("courseId", 7).putExtra("courseTitle", "Web accessibility"));
        Screens.withText(Screens.row(forum, R.id.forum_post_recycler_view, "Screen readers"), "Screen readers").performClick();
        Screens.settle();
        // The intent the forum started is built into a controller so the detail page can be
        // recreated.
        org.robolectric.android.controller.ActivityController<ForumPostDetailActivity> page = org.robolectric.Robolectric.buildActivity(ForumPostDetailActivity.class, Screens.nextStarted(forum)).setup();
        Screens.settle();
        page.recreate();
        Screens.settle();
        ForumPostDetailActivity screen = page.get();
        assertTrue(Screens.rows(screen, R.id.post_comment_recycler_view).toString(), Screens.rows(screen, R.id.post_comment_recycler_view).containsAll(List.of("Screen readers", "NVDA and VoiceOver")));
        // Exactly one ForumPostDetailFragment must remain after the rebuild.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment).count());
    }

    /** Post refused for an empty title; the user then fills it in and attaches a picture: no post goes out until Post is pressed again. */
    @Test
    public void refusedForumPostIsNotSentWhenAPictureIsAttached() throws Exception {
        CreateForumPostActivity screen = Screens.open(CreateForumPostActivity.class, new Intent().putExtra("courseId", 7).putExtra("courseTitle", "Web accessibility"));
        ((TextView) screen.findViewById(R.id.create_forum_post_description)).setText("Which one do you test with?");
        // Post with an empty title is refused, and nothing is sent.
        screen.findViewById(R.id.action_bar_post).performClick();
        Screens.settle();
        ((TextView) screen.findViewById(R.id.create_forum_post_title)).setText("Screen readers");
        // Both permissions are granted first so the camera button goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.camera_button).performClick();
        // A real PNG file in the cache directory gives the picker result a file to point at.
        java.io.File photo = new java.io.File(screen.getCacheDir(), "reader.png");
        com.galvatro.ProgramStart.writePng(screen, photo);
        // The first activity started for a result is the picker; its result carries the file's
        // URI.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The picked image starts the cropper; it is built from that intent and created, and its
        // result is handed back to the form.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity cropper = org.robolectric.Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).create().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Screens.settle();
        // The attachment shows, yet group 7 still has no post: attaching must not resend the
        // refused post.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.image_attachment_container).getVisibility());
        assertEquals(0, Screens.getArray(backend, user, "/groups/7/posts").size());
    }

    /**
     * A curator curates a channel's content (CardNavigator.openCurateChannelContent): the cards to curate (GET
     * .../curatable_cards), one marked accepted, Submit sends the bulk curation (POST .../bulk_curate). The card rows
     * bind no accept/reject controls (HeaderFooterViewHolder's curate views are set by no binder), so the state is set
     * through the activity's own updateCardCurateState, which those controls call.
     */
    @Test
    public void curateChannelContent() throws Exception {
        // Channel 2's curation screen, opened through the activity's own intent factory.
        CurateChannelContentActivity screen = Screens.open(CurateChannelContentActivity.class, CurateChannelContentActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        RecyclerView list = Screens.shown(screen.getWindow().getDecorView(), R.id.rv_curateContentType);
        // The cards come from the adapter, which holds the list the screen loaded.
        List<Card> cards = ((BigCardAdapter) list.getAdapter()).getCardsCollection();
        Card tokens = cards.stream().filter(c -> "Design tokens".equals(c.title)).findFirst().get();
        // Marks the card accepted, the call the card's controls make, with false as its last
        // argument.
        screen.updateCardCurateState(CurateStateEnum.ACCEPTED_CONTENTS, tokens, false);
        Screens.settle();
        // Submit is an action view on the menu item, so that view is clicked.
        shadowOf(screen).getOptionsMenu().findItem(R.id.action_submit).getActionView().performClick();
        Screens.settle();
        List<String> left = new ArrayList<>();
        for (JsonElement c : Screens.get(backend, user, "/api/v2/channels/2/curatable_cards").getAsJsonArray("cards")) left.add(c.getAsJsonObject().get("title").getAsString());
        // The accepted card leaves the curatable list while a card left untouched stays.
        assertTrue(left.toString(), !left.contains("Design tokens") && left.contains("Grid systems"));
    }

    /**
     * A curator pins a card of the channel and then removes it, through the card's options sheet (which the
     * activity's openCardWithViewType opens for a card): Featured (POST /api/v2/pin), Remove from channel and confirm
     * (DELETE .../remove_cards).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's size
    public void pinAndRemoveChannelCard() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, new Intent().putExtra("channel_id", 2).putExtra("channel_screen_type", "channel_list_screen"));
        RecyclerView carousels = screen.findViewById(R.id.recyclerView_channelDetail_carouselsList);
        Card tokens = null;
        // Searches every carousel row for the card by title, as in the promote test.
        for (ChannelCard row : ((ChannelDetailCardAdapter) carousels.getAdapter()).getChannelCards()) {
            for (Card card : row.cardList) if ("Design tokens".equals(card.title)) tokens = card;
        }
        screen.openCardWithViewType(tokens, "channel_detail_screen_type", null);
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.featured));
        // Reads channel 2's pins; %5B and %5D are the URL-encoded brackets of the pin[...] query
        // keys.
        JsonElement pinned = Screens.get(backend, user, "/api/v2/pins?pin%5Bpinnable_id%5D=2&pin%5Bpinnable_type%5D=Channel").getAsJsonArray("cards").get(0);
        assertEquals("Design tokens", pinned.getAsJsonObject().get("title").getAsString());
        // The sheet is opened again for the second action on the same card.
        screen.openCardWithViewType(tokens, "channel_detail_screen_type", null);
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.remove_from_channel));
        // Removal takes effect only after the dialog is confirmed.
        Screens.confirm();
        List<String> left = new ArrayList<>();
        for (JsonElement c : Screens.get(backend, user, "/api/v2/channels/2/cards").getAsJsonArray("cards")) left.add(c.getAsJsonObject().get("title").getAsString());
        // The removed card leaves the channel while another card stays.
        assertTrue(left.toString(), !left.contains("Design tokens") && left.contains("Grid systems"));
        // With the channel on Home, the same two actions in its "view all" list change the Home list too: the featured
        // card in the row in front, the removed card gone from its row.
        com.galvatro.jobs.home.HomeShellTest.touch(screen, Screens.withText(screen.getWindow().getDecorView(), "Home"));
        Screens.settle();
        // Opens the view-all list for channel 2 with the poll and media card types.
        screen.openCardCarousel(2, com.galvatro.util.CardTypeUtil.getPollMediaCardTypes(), "Smartcards", false, null, false);
        com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity viewAll =
                Screens.open(com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity.class, Screens.nextStarted(screen));
        Card grid = null, podcast = null;
        // Finds both cards by title in the view-all adapter; a card whose title is missing stays
        // null.
        for (Card card : ((BigCardAdapter) ((RecyclerView) viewAll.findViewById(R.id.recyclerView_viewAll_cardList)).getAdapter()).getCardsCollection()) {
            if ("Grid systems".equals(card.title)) grid = card;
            if ("Design talk podcast".equals(card.title)) podcast = card;
        }
        // onCardAction opens the same options sheet in the view-all screen.
        viewAll.onCardAction(grid, "channel_detail_view_all_screen", null);
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.featured));
        viewAll.onCardAction(podcast, "channel_detail_view_all_screen", null);
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.remove_from_channel));
        Screens.settle();
        com.galvatro.jobs.home.HomeShellTest.showsRows(carousels);
        // The first carousel row must now hold the card just featured.
        List<String> front = com.galvatro.ProgramStart.texts(carousels.getChildAt(0)), posts = new ArrayList<>();
        assertTrue(front.toString(), front.contains("Grid systems"));
        // Collects the card titles of the row whose type is All Content Posts.
        for (ChannelCard row : ((ChannelDetailCardAdapter) carousels.getAdapter()).getChannelCards()) {
            if ("All Content Posts".equals(row.type)) for (Card card : row.cardList) posts.add(card.title);
        }
        // The removed podcast is gone from that row while another post remains.
        assertTrue(posts.toString(), !posts.contains("Design talk podcast") && posts.contains("Web accessibility"));
    }
}
