/*
 * Tests the channel features from their screens down to the backend, without the card base class.
 * Each test starts its own backend on a free port, signs in through Screens and opens a screen
 * with the extras a navigator would put. It then acts on views and checks both what the screen
 * shows and what the backend reports through Screens.get. user holds the current session, which
 * some tests replace by signing in as the admin. Where no view offers a way in, reflection reaches
 * a private listener or the backend's store and calls it as a user gesture or seed data would.
 */
package com.galvatro.jobs.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;

import ru.slybeaver.slycalendarview.SlyCalendarDialog;
import android.widget.TextView;

import com.galvatro.R;
import com.google.gson.JsonObject;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.feature.channelDetail.view.activity.ChannelDetailActivity;
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter;
import com.galvatro.feature.user.view.activity.PeopleActivity;
import com.galvatro.jobs.home.HomeShellTest;
import com.galvatro.feature.channelList.view.activity.ChannelListActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity;
import com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderVerticalListActivity;
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderVerticalListAdapter;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Channels, from their screens through the program's classes to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh server, started in
     * signIn and stopped in stop.
     */
    private final BackendServer backend = new BackendServer();

    /**
     * Screens.get and Screens.as take their credentials from here; tests that sign in as the admin
     * overwrite it before opening any screen.
     */
    private Screens.Account user;

    /**
     * Runs once, before any test of the class, so every test method runs with it in effect.
     */
    @BeforeClass
    public static void crashesAsOnAndroid() {
        Screens.crashesAsOnAndroid();
    }

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port.
        backend.start(0);
        user = Screens.signIn(backend, "learner@acme.test", "Learner#2024");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The extras CardNavigator.openChannelDetailV1 puts. */
    private static Intent channel(int id) {
        // The list screen type tells the detail screen where it was opened from.
        return new Intent().putExtra("channel_id", id).putExtra("channel_screen_type", "channel_list_screen");
    }

    /** The channel's header and its cards (GET /api/v2/channels/{id}, .../cards). */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size
    public void openChannel() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(1));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Engineering") && texts.contains("Software engineering practice"));
        // Titles come from the adapter's data rather than from views, so rows not laid out on
        // screen still count.
        RecyclerView carousels = screen.findViewById(R.id.recyclerView_channelDetail_carouselsList);
        List<String> titles = new ArrayList<>();
        for (ChannelCard row : ((ChannelDetailCardAdapter) carousels.getAdapter()).getChannelCards()) {
            for (Card card : row.cardList) titles.add(card.title);
        }
        // The check needs one title present and another absent, so a list that held more than this
        // channel's cards fails.
        assertTrue(titles.toString(), titles.contains("Tabs or spaces?") && !titles.contains("Design tokens"));
        // Its first chip, All Content Posts, shows the channel's posts: a row laid out with height inside the window.
        HomeShellTest.showsRows(screen, R.id.recyclerView_viewAll_cardList_all_content);
        com.galvatro.ProgramStart.screen(screen, "channel");
    }

    /** Follow on the channel's screen follows it (POST .../follow); tapped again, unfollows (POST .../unfollow). */
    @Test
    public void followAndUnfollowChannel() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(2));
        Button follow = screen.findViewById(R.id.appCompatButton_channelDetail_follow);
        // The label is captured before any click, so the test holds no fixed wording: following
        // must change it, and unfollowing must bring back exactly this text.
        String notFollowing = follow.getText().toString();
        follow.performClick();
        Screens.settle();
        // The follow state is read back from the backend, not from the button.
        assertTrue(Screens.get(backend, user, "/api/v2/channels/2").get("isFollowing").getAsBoolean());
        assertNotEquals(notFollowing, follow.getText().toString());
        follow.performClick();
        Screens.settle();
        assertFalse(Screens.get(backend, user, "/api/v2/channels/2").get("isFollowing").getAsBoolean());
        assertEquals(notFollowing, follow.getText().toString());
    }

    /** The bell on a followed channel's screen subscribes to its updates (PUT .../subscribe), again unsubscribes. */
    @Test
    public void subscribeAndUnsubscribe() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(2));
        // The channel is followed first, since the bell under test belongs to a followed channel.
        screen.findViewById(R.id.appCompatButton_channelDetail_follow).performClick();
        Screens.settle();
        View bell = screen.findViewById(R.id.channel_notification_image_view);
        bell.performClick();
        Screens.settle();
        // As with following, the state is read from the backend after each click.
        assertTrue(Screens.get(backend, user, "/api/v2/channels/2").get("isSubscribed").getAsBoolean());
        bell.performClick();
        Screens.settle();
        assertFalse(Screens.get(backend, user, "/api/v2/channels/2").get("isSubscribed").getAsBoolean());
    }

    /**
     * The search of a channel's screen (its menu's SearchView) asks the content search for the channel's cards
     * (POST /api/v3/content_items/internal_contents_search, channels = [1]): the one match, off the first page of the channel's cards, joins
     * the list, and the count shows one result.
     */
    @Test
    public void searchInsideChannel() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(1));
        // The adapter is fetched once; the checks after the search read this same instance, so the
        // match has to be added to it.
        BigCardAdapter list = (BigCardAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView_channelDetail_searchResult)).getAdapter();
        // Before the search the match must be absent, so its later presence shows the search added
        // it.
        assertFalse(titles(list).contains("Readable code"));
        ((SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.menuItem_channelDetail_search).getActionView()).setQuery("readable", true);
        Screens.settle();
        assertTrue(titles(list).contains("Readable code"));
        // The digit followed by a space means a count of, say, 10 would not pass.
        assertTrue(((TextView) screen.findViewById(R.id.appCompatTextView_channelDetail_searchCount)).getText().toString().startsWith("1 "));
    }

    /**
     * The calendar stand-in, through the channel's search: after a search, the "created on" filter opens the date-range calendar
     * (SlyCalendarDialog); a range of days long past, taken with OK, searches again with those dates, and no card
     * of the channel was created then.
     */
    @Test
    public void searchByCreationDate() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(1));
        ((SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.menuItem_channelDetail_search).getActionView()).setQuery("readable", true);
        Screens.settle();
        // Screens.shown supplies the shown view with this id, the filter row that appears after a
        // search.
        RecyclerView filters = Screens.shown(screen.getWindow().getDecorView(), R.id.search_filter_type_option_rv);
        // A 2000 pixel width fits the filter options into one laid-out row, so child 0, the first
        // filter, exists to be clicked.
        filters.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 2000, 200);
        // The click goes to the first view under the filter that has a listener (see clickable).
        clickable(filters.getChildAt(0)).performClick();
        Screens.settle();
        // The calendar dialog is found by the tag it was shown with.
        SlyCalendarDialog calendar = (SlyCalendarDialog) screen.getSupportFragmentManager().findFragmentByTag("TAG");
        android.app.AlertDialog dialog = (android.app.AlertDialog) calendar.getDialog();
        CalendarView days = find(dialog.getWindow().getDecorView());
        // The listener is called directly, as a tap on a day would call it.
        CalendarView.OnDateChangeListener pick = dateListener(days);
        // The first call starts the range and the second ends it. CalendarView months count from
        // zero, so month 0 is the first month, and the two days are two apart.
        pick.onSelectedDayChange(days, 2020, 0, 6);
        pick.onSelectedDayChange(days, 2020, 0, 8);
        // The positive button is the dialog's OK, which runs the search again with the picked
        // range.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // The empty view shows that the filtered search returned no card.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.discover_empty_view_container).getVisibility());
    }

    /**
     * Depth-first, in child order: the view itself if it has a click listener, otherwise the first
     * descendant that has one, or null when none in the subtree does.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first CalendarView under the view, or null when there is none.
     */
    private static CalendarView find(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CalendarView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The listener the calendar calls when a day is tapped (CalendarView keeps it in its delegate). */
    private static CalendarView.OnDateChangeListener dateListener(CalendarView view) throws ReflectiveOperationException {
        java.lang.reflect.Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(view);
        // getDeclaredField sees only a class's own fields, so the walk climbs the delegate's class
        // chain until one declares the listener field.
        for (Class<?> type = d.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field listener = type.getDeclaredField("mOnDateChangeListener");
                listener.setAccessible(true);
                return (CalendarView.OnDateChangeListener) listener.get(d);
            } catch (NoSuchFieldException e) {
                // further up
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new AssertionError("no date listener");
    }

    private static List<String> titles(BigCardAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data, so cards whose rows are not laid out still count.
        for (Card card : adapter.getCardsCollection()) titles.add(card.title);
        return titles;
    }

    /** A channel's followers: the count on its screen (GET .../followers), the label opens the people list of the channel. */
    @Test
    public void channelFollowers() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(2));
        screen.findViewById(R.id.appCompatButton_channelDetail_follow).performClick();
        Screens.settle();
        // The screen is opened again after the follow so the follower count is loaded fresh, now
        // including this learner.
        screen = Screens.open(ChannelDetailActivity.class, channel(2));
        // One follower, the signed-in learner, so some text must start with "1 ".
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).stream().anyMatch(t -> t.startsWith("1 ")));
        screen.findViewById(R.id.appCompatTextView_channelDetail_followersCountLabel).performClick();
        Intent people = Screens.nextStarted(screen);
        // The people list must be for channel 2, the one opened.
        assertEquals(2, people.getIntExtra("channel_id", 0));
        assertTrue(Screens.texts(Screens.open(PeopleActivity.class, people)).contains("Leo Learner"));
    }

    /** The channel list shows the channels (GET /api/v2/channels); a row's Follow follows, the row opens the channel (V2 screen, its cards by type). */
    @Test
    public void channelList() throws Exception {
        ChannelListActivity screen = Screens.open(ChannelListActivity.class, new Intent());
        int list = R.id.recyclerView_channelListTabFragment_channelList;
        // The list is checked under its tab layout and pager before its rows are read.
        HomeShellTest.showsUnderItsTabs(screen, R.id.tabLayout_channelList, R.id.viewPager_channelList, list);
        assertTrue(Screens.rows(screen, list).containsAll(List.of("Engineering", "Design")));
        // Follow on the second row must change only that channel, which the backend confirms for
        // channel 2.
        Screens.row(screen, list, "Design").findViewById(R.id.appCompatButton_channelListItem_follow).performClick();
        Screens.settle();
        assertTrue(Screens.get(backend, user, "/api/v2/channels/2").get("isFollowing").getAsBoolean());
        Screens.row(screen, list, "Engineering").performClick();
        Intent next = Screens.nextStarted(screen);
        // Tapping the first row must open channel 1.
        assertEquals(1, next.getIntExtra("channel_id", 0));
        // The V2 screen is opened with the same intent the row started.
        ChannelDetailActivityV2 channel = Screens.open(ChannelDetailActivityV2.class, next);
        assertTrue(Screens.texts(channel).toString(), Screens.texts(channel).containsAll(List.of("Engineering", "Advanced refactoring")));
    }

    /**
     * On the channel's screen (V2), ⋮ → Delete on a card in no pathway asks, naming the card; Delete there
     * deletes it (DELETE /api/v2/cards/{id}).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size
    public void deleteCardFromChannelScreen() throws Exception {
        // Signs in as the admin before any screen opens, so the screen and later backend reads use
        // that session.
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        ChannelDetailActivityV2 screen = Screens.open(ChannelDetailActivityV2.class, channel(1));
        View row = Screens.withText(screen.getWindow().getDecorView(), "Advanced refactoring");
        while (row.findViewById(R.id.miniCardV2Common_actionImageView) == null) row = (View) row.getParent();
        row.findViewById(R.id.miniCardV2Common_actionImageView).performClick();
        Screens.settle();
        // The option is matched by the text of the delete string in the sheet's list.
        Screens.chooseInSheet(R.id.bottom_sheet_rv, screen.getString(R.string.bottom_sheet_delete));
        // The latest dialog is the confirmation, which must name the card.
        List<String> asked = com.galvatro.ProgramStart.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked.toString(), asked.stream().anyMatch(t -> t.contains("Advanced refactoring")));
        Screens.confirm();
        // The card must be gone from the channel's card list on the backend.
        assertFalse(Screens.get(backend, user, "/api/v2/channels/1/cards").toString().contains("Advanced refactoring"));
    }

    /** The suggested channels list (DiscoverNavigator.openSuggestedChannels' extras); Follow on a row follows the channel. */
    @Test
    public void suggestedChannels() throws Exception {
        // Group 0 and the name Channels are the extras the suggested list is opened with.
        Intent intent = new Intent().putExtra("screen_type", "discover_screen").putExtra("group_id", 0).putExtra("screen_name", "Channels");
        SuggetsedChannelActivity screen = Screens.open(SuggetsedChannelActivity.class, intent);
        int list = R.id.discover_see_more_recycler_view;
        assertTrue(Screens.rows(screen, list).containsAll(List.of("Engineering", "Design")));
        Screens.row(screen, list, "Engineering").findViewById(R.id.follow_channel_button).performClick();
        Screens.settle();
        assertTrue(Screens.get(backend, user, "/api/v2/channels/1").get("isFollowing").getAsBoolean());
    }

    /** A channel section's "view all" list (the extras BaseNavigator.navigateToChannelDetailViewAll puts): the section's cards. */
    @Test
    public void channelViewAll() throws Exception {
        // The types are copied into an ArrayList so the extra is put as a serializable list.
        Intent viewAll = new Intent().putExtra("channel_id", 1).putExtra("view_all_carousel_label", "Smartcards")
                .putExtra("card_type", new ArrayList<>(CardTypeUtil.getPollMediaCardTypes())).putExtra("is_custom_carousel", false)
                .putExtra("is_curator", false).putExtra("isPreferredLanguageSelected", false);
        ChannelDetailViewAllActivity screen = Screens.open(ChannelDetailViewAllActivity.class, viewAll);
        // The carousel label given in the extras is shown as the screen's title.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Smartcards"));
        assertTrue(Screens.rows(screen, R.id.recyclerView_viewAll_cardList).toString(), Screens.rows(screen, R.id.recyclerView_viewAll_cardList).contains("Advanced refactoring"));
    }

    /** A "view all" list of a section the channel has no cards of shows its empty message. */
    @Test
    public void channelViewAllEmpty() throws Exception {
        // Channel 2 with only the video_stream type gives a section with no cards.
        Intent viewAll = new Intent().putExtra("channel_id", 2).putExtra("view_all_carousel_label", "Streams")
                .putExtra("card_type", new ArrayList<>(List.of("video_stream"))).putExtra("is_custom_carousel", false)
                .putExtra("is_curator", false).putExtra("isPreferredLanguageSelected", false);
        ChannelDetailViewAllActivity screen = Screens.open(ChannelDetailViewAllActivity.class, viewAll);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_channelDetailViewAll_emptyScreen).getVisibility());
    }

    /** Create a channel (BaseNavigator.navigateToCreateChannelV2's extras): title and description, Create (POST channels). */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's size
    public void createChannel() throws Exception {
        CreateChannelV2Activity screen = Screens.open(CreateChannelV2Activity.class, new Intent().putExtra("screen_type", "create"));
        ((TextView) screen.findViewById(R.id.channel_title_edit_text)).setText("Accessibility");
        ((TextView) screen.findViewById(R.id.channel_description_edit_text)).setText("Making things usable for everyone");
        screen.findViewById(R.id.create_channel_button).performClick();
        Screens.settle();
        // The new channel is read back as id 3, the next after channels 1 and 2.
        JsonObject created = Screens.get(backend, user, "/api/v2/channels/3");
        assertEquals("Accessibility", created.get("label").getAsString());
        assertEquals("Making things usable for everyone", created.get("description").getAsString());
        // The creator becomes a curator of the channel.
        assertTrue(created.get("isCurator").getAsBoolean());
        Intent opened = Screens.nextStarted(screen);
        assertEquals(ChannelDetailActivityV2.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("channel_id", 0));
        // Opened from the channel list, the new channel has no posts: its All Content Posts chip shows the empty message.
        ChannelDetailActivity detail = Screens.open(ChannelDetailActivity.class, channel(3));
        HomeShellTest.touch(detail, Screens.withText(detail.getWindow().getDecorView(), "All Content Posts"));
        Screens.settle();
        // A missing message yields null, so the assertion below fails with a plain mismatch.
        TextView empty = Screens.shown(detail.getWindow().getDecorView(), R.id.appCompactTextView_contentTab_emptyView_message_1);
        com.galvatro.ProgramStart.screen(detail, "empty-channel");
        assertEquals(detail.getString(R.string.no_content_on_custom_tab), empty == null ? null : empty.getText().toString());
        // The message must lie inside the window's rectangle and have a height, that is, be
        // visible in practice.
        assertTrue(HomeShellTest.onScreen(empty).intersect(HomeShellTest.onScreen(empty.getRootView())) && empty.getHeight() > 0);
        // Edit channel (the extras ChannelDetailFragmentV2's Edit channel puts): with Maria a second curator and Ada a
        // collaborator, the Curators picker lists people; Maria unticked there and the collaborators cleared, Update
        // removes them both; Ada ticked there is added.
        Screens.as(backend, user.email, user.password, "PUT", "/api/v2/channels/3/add_curators?user_ids%5B%5D=3", null);
        // %5B%5D is the URL encoding of [], so these calls pass user_ids[] as 3 (a second curator)
        // and 1 (a collaborator) as the admin.
        Screens.as(backend, user.email, user.password, "PUT", "/api/v2/channels/3/add_collaborators?user_ids%5B%5D=1", null);
        com.galvatro.domain.model.Channel channel = new com.galvatro.domain.model.Channel();
        channel.id = 3;
        channel.label = "Accessibility";
        channel.description = "Making things usable for everyone";
        // The channel object travels under the Channels extra, with the update screen type.
        CreateChannelV2Activity edit = Screens.open(CreateChannelV2Activity.class, new Intent().putExtra("screen_type", "update").putExtra("Channels", channel));
        // The curators picker must list the other user, and the second curator is tapped to untick
        // them.
        untick(edit, R.id.curators_select_label, "Maria Mentor", "Ada Admin");
        // The same picker opens again; tapping user 1 ticks them, with no listing check.
        untick(edit, R.id.curators_select_label, "Ada Admin", null);
        // In the collaborators picker a user is tapped, then the clear icon empties the whole
        // selection, so Update sends no collaborators.
        untick(edit, R.id.collaborators_select_label, "Maria Mentor", "Maria Mentor");
        edit.findViewById(R.id.clear_collaborators_icon).performClick();
        edit.findViewById(R.id.create_channel_button).performClick();
        Screens.settle();
        JsonObject curators = Screens.get(backend, user, "/api/v2/channels/3/curators");
        assertFalse(curators.toString().contains("Maria"));
        // User 1, ticked in the curators picker, must now be a curator.
        assertTrue(java.util.stream.StreamSupport.stream(curators.getAsJsonArray("users").spliterator(), false)
                .anyMatch(curator -> curator.getAsJsonObject().get("id").getAsInt() == 1));
        assertFalse(Screens.get(backend, user, "/api/v2/channels/3/trusted_collaborators").toString().contains("Ada"));
    }

    /** Opens a people picker of the channel edit screen, sees the listed person there, taps the named one, Done. */
    private static void untick(CreateChannelV2Activity screen, int label, String name, String listed) throws InterruptedException {
        screen.findViewById(label).performClick();
        Screens.settle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView people = sheet.findViewById(R.id.rv_item_list);
        people.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 480, 4000);
        // A null listed skips the check that the picker lists that person.
        if (listed != null) assertTrue(com.galvatro.ProgramStart.texts(people).toString(), com.galvatro.ProgramStart.texts(people).contains(listed));
        ((View) Screens.withText(people, name).getParent()).performClick();
        sheet.findViewById(R.id.tv_bottom_sheet_button_done).performClick();
        Screens.settle();
    }

    /**
     * The featured content sources (DiscoverNavigator.startFeaturedProviderList): the organisation's featured,
     * enabled sources (GET /api/v1/sources); a tapped source opens its provider page with its id and name, which
     * lists that source's cards. There the admin's ⋮ → Promote on a card promotes it ("Card promoted").
     */
    @Test
    public void featuredProviders() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // Unpromoting card 101 first makes the later promote a change, whatever the seed holds.
        Screens.as(backend, user.email, user.password, "PUT", "/api/v2/cards/101/unpromote", null);
        FeaturedProviderVerticalListActivity screen = Screens.open(FeaturedProviderVerticalListActivity.class,
                FeaturedProviderVerticalListActivity.newIntent(RuntimeEnvironment.getApplication(), "featured"));
        RecyclerView list = screen.findViewById(R.id.featured_provider_recycler_view);
        List<String> names = new ArrayList<>();
        // Names come from the adapter, in its order, which must match the seeded sources exactly.
        for (PremiumContent source : ((FeaturedProviderVerticalListAdapter) list.getAdapter()).getPremiumContents()) names.add(source.display_name);
        assertEquals(List.of("Acme Academy", "Design Guild"), names);
        Screens.row(screen, R.id.featured_provider_recycler_view, "Acme Academy").performClick();
        Screens.settle();
        Intent page = Screens.nextStarted(screen);
        assertEquals(FeaturedProviderActivity.class.getName(), page.getComponent().getClassName());
        // The source id goes as a string extra.
        assertEquals("1", page.getStringExtra("featured_premium_content_id"));
        // The page lists the source's cards (the content search for its source_id, at the organisation's eclUrl); a row opens its card.
        FeaturedProviderActivity provider = Screens.open(FeaturedProviderActivity.class, page);
        RecyclerView sections = provider.findViewById(R.id.featured_provider_recycler_view);
        List<String> cards = new ArrayList<>();
        for (com.galvatro.domain.model.Topic topic : ((com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderListAdapter) sections.getAdapter()).getTopics()) {
            for (Card card : topic.results) cards.add(card.title);
        }
        assertEquals(List.of("Readable code", "Intro to testing"), cards);
        Screens.rows(provider, R.id.featured_provider_recycler_view);
        View card = Screens.withText(provider.getWindow().getDecorView(), "Readable code");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Screens.settle();
        // The card's id 101 must appear in the extras of the screen the row started.
        assertTrue(Screens.nextStarted(provider).getExtras().toString().contains("101"));
        while (card.findViewById(R.id.miniCardV2Common_actionImageView) == null) card = (View) card.getParent();
        // The card row found above is climbed to the ancestor holding its action icon, so the menu
        // belongs to this card.
        card.findViewById(R.id.miniCardV2Common_actionImageView).performClick();
        Screens.settle();
        Screens.chooseInSheet(R.id.bottom_sheet_rv, provider.getString(R.string.card_promote));
        assertEquals(provider.getString(R.string.card_successfully_promoted), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The backend reports a promoted card as official.
        assertTrue(Screens.get(backend, user, "/api/v2/cards/101").get("isOfficial").getAsBoolean());
    }

    /** More featured sources than a page holds (1000): scrolled to the end, the list adds the next ones below those it shows. */
    @Test
    public void featuredProvidersNextPage() throws Exception {
        // The backend's private store is reached by reflection to add sources without going
        // through requests.
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(backend);
        java.lang.reflect.Method put = store.getClass().getDeclaredMethod("put", String.class, JsonObject.class);
        put.setAccessible(true);
        // Two seeded sources plus 999 added make 1001: the first page holds 1000, leaving exactly
        // one for the next page.
        for (int i = 1; i <= 999; i++) {
            put.invoke(store, "sources", com.google.gson.JsonParser.parseString("{\"display_name\": \"Source " + i + "\", \"categories\": [\"Engineering\"], \"isFeatured\": true, \"isEnabled\": true}").getAsJsonObject());
        }
        FeaturedProviderVerticalListActivity screen = Screens.open(FeaturedProviderVerticalListActivity.class,
                FeaturedProviderVerticalListActivity.newIntent(RuntimeEnvironment.getApplication(), "featured"));
        RecyclerView list = screen.findViewById(R.id.featured_provider_recycler_view);
        FeaturedProviderVerticalListAdapter adapter = (FeaturedProviderVerticalListAdapter) list.getAdapter();
        assertEquals(1000, adapter.getPremiumContents().size());
        // Scrolling to index 999, the last of the first page, is meant to make the list ask for
        // the next page.
        list.scrollToPosition(999);
        Screens.settle();
        List<PremiumContent> shown = adapter.getPremiumContents();
        assertEquals(1001, shown.size());
        assertEquals("Acme Academy", shown.get(0).display_name);
        // The seeded source stays first, and the one left over from the first page lands at index
        // 1000.
        assertEquals("Source 999", shown.get(1000).display_name);
    }

    /** The featured content sources pulled down to refresh: the sources shown stay listed. */
    @Test
    public void featuredProvidersPullToRefresh() throws Exception {
        FeaturedProviderVerticalListActivity screen = Screens.open(FeaturedProviderVerticalListActivity.class,
                FeaturedProviderVerticalListActivity.newIntent(RuntimeEnvironment.getApplication(), "featured"));
        RecyclerView list = screen.findViewById(R.id.featured_provider_recycler_view);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_to_refresh_feature_provider);
        // The pull the list's SwipeRefreshLayout reports to the listener the screen gave it.
        java.lang.reflect.Field pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        Screens.settle();
        List<String> names = new ArrayList<>();
        for (PremiumContent source : ((FeaturedProviderVerticalListAdapter) list.getAdapter()).getPremiumContents()) names.add(source.display_name);
        // After the refresh the list is the same two sources, neither lost nor doubled.
        assertEquals(List.of("Acme Academy", "Design Guild"), names);
    }

    /** The featured content sources opened for two types, the second before the first screen shows: each list keeps its own type as title. */
    @Test
    public void featuredProvidersKeepTheirType() throws Exception {
        user = Screens.signIn(backend, "admin@acme.test", "Admin#2024");
        // Both intents are built before either screen opens; the first screen is checked before
        // the second is opened.
        Intent featured = FeaturedProviderVerticalListActivity.newIntent(RuntimeEnvironment.getApplication(), "featured");
        Intent labs = FeaturedProviderVerticalListActivity.newIntent(RuntimeEnvironment.getApplication(), "Virtual lab");
        FeaturedProviderVerticalListActivity screen = Screens.open(FeaturedProviderVerticalListActivity.class, featured);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("featured"));
        assertFalse(Screens.texts(screen).toString(), Screens.texts(screen).contains("Virtual lab"));
        FeaturedProviderVerticalListActivity other = Screens.open(FeaturedProviderVerticalListActivity.class, labs);
        // The second screen must show its own type, not the first one's.
        assertTrue(Screens.texts(other).toString(), Screens.texts(other).contains("Virtual lab"));
    }

    /** The podcast explorer lists podcast channels (GET /api/v2/discover/channels); Follow on one follows it. */
    @Test
    public void podcastExplorer() throws Exception {
        PodCastExplorerActivity screen = Screens.open(PodCastExplorerActivity.class, new Intent());
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Engineering"));
        // The first shown follow button belongs to the listed channel, which the backend then
        // reports as followed.
        Screens.shown(screen.getWindow().getDecorView(), R.id.miniCardV2Channel_followButton).performClick();
        Screens.settle();
        assertTrue(Screens.get(backend, user, "/api/v2/channels/1").get("isFollowing").getAsBoolean());
    }
}
