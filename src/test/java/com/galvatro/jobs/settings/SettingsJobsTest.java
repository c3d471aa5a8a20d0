/*
 * Robolectric tests that drive the signed-in app's settings screens against the backend that
 * SignedIn starts for each test. They check that notification switches, the unsubscribe link,
 * version details, rotation, the privacy policy, profile edits and the language choice reach the
 * server or open the expected screen. Each test signs in, builds an activity with open, then pumps
 * the main looper through settle, until or nextStarted so that background requests finish before
 * it asserts. The helpers tapSetting, openSetting and pick find list rows by their shown text and
 * click them, and find walks a view tree depth-first.
 */
package com.galvatro.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity;
import com.galvatro.feature.deeplink.view.activity.AppLinkActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.jobs.home.HomeShellTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.Arrays;
import java.util.List;

/** Settings jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends SignedIn {

    private static CompoundButton firstEmailSwitch(NotificationSettingsActivity screen) throws InterruptedException {
        // until gives up silently after 15 seconds. If the e-mail list is still empty by then,
        // getChildAt(0) returns null and the next line throws a NullPointerException instead of
        // failing an assertion.
        until(() -> screen.findViewById(R.id.rv_notificationSettingsEmailFrag) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_notificationSettingsEmailFrag)).getChildCount() > 0, 15);
        RecyclerView email = screen.findViewById(R.id.rv_notificationSettingsEmailFrag);
        // Row 0 of the e-mail list is the switch that the test below treats as the new-followers
        // setting.
        return email.getChildAt(0).findViewById(R.id.switch_notificationSettingItem_status);
    }

    /** Switching off e-mails for new followers is saved on the server and shown off when the screen opens again. */
    @Test
    public void notificationSettingIsSavedAndShownAgain() throws Exception {
        signIn();
        // open runs setup(), so the activity is created, started and resumed. settle(3) then runs
        // six 500 ms looper steps, each with a 100 ms real sleep, so the settings can load from
        // the backend.
        NotificationSettingsActivity screen = open(NotificationSettingsActivity.class, NotificationSettingsActivity.Companion.createIntent(app));
        settle(3);
        CompoundButton followers = firstEmailSwitch(screen);
        HomeShellTest.showsUnderItsTabs(screen, R.id.tabLayout_notificationSetting, R.id.cdl_notificationSetting_mainContainer, R.id.rv_notificationSettingsMobileFrag);
        // The switch starts on. The assertion after reopening therefore shows that the click
        // changed the stored value, not just the old view.
        assertTrue(followers.isChecked());
        followers.performClick();
        settle(3);
        // This is a new activity instance, so whatever it shows comes from loading the settings
        // again.
        NotificationSettingsActivity again = open(NotificationSettingsActivity.class, NotificationSettingsActivity.Companion.createIntent(app));
        settle(3);
        assertFalse(firstEmailSwitch(again).isChecked());
    }

    /** The e-mail's "unsubscribe from all" link opens the unsubscribe screen, which switches every e-mail off. */
    @Test
    public void unsubscribeLinkSwitchesEmailsOff() throws Exception {
        signIn();
        // The link points at the test backend's port. setClassName sends it straight to
        // AppLinkActivity instead of relying on intent resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:" + port + "/api/v2/users/unsubscribe?token=t1"))
                .setClassName(app, AppLinkActivity.class.getName());
        // nextStarted pumps for up to 5 seconds (ten half-second steps) and returns null if
        // nothing started, which would make the next line throw.
        Intent unsubscribe = nextStarted(open(AppLinkActivity.class, link), 5);
        assertEquals(UnsubscribeAllNotificationActivity.class.getName(), unsubscribe.getComponent().getClassName());
        // Opening the unsubscribe screen makes its request, and settle lets it finish before the
        // settings are read again.
        open(UnsubscribeAllNotificationActivity.class, unsubscribe);
        settle(3);
        NotificationSettingsActivity settings = open(NotificationSettingsActivity.class, NotificationSettingsActivity.Companion.createIntent(app));
        settle(3);
        assertFalse(firstEmailSwitch(settings).isChecked());
    }

    /** Taps the settings option shown with the given label, scrolling the settings list to it. */
    private static void tapSetting(RecyclerView list, String label) throws InterruptedException {
        // The loop counts adapter items rather than children, because a RecyclerView only holds
        // the rows it has laid out.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 15);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling, then settling, lays row i out so that findViewHolderForAdapterPosition
            // returns a holder. If the row is not laid out, the holder is null and the next line
            // throws.
            list.scrollToPosition(i);
            settle(1);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares against any CharSequence, so a styled label from getText
            // still matches the plain String.
            if (label.contentEquals(((TextView) item.findViewById(R.id.setting_name)).getText())) {
                item.findViewById(R.id.setting_option_item).performClick();
                return;
            }
        }
        // This is reached only after every row has been compared without a match.
        throw new AssertionError("No setting " + label);
    }

    /** The settings screen's "Version" opens the version details, which show the version, build and code. */
    @Test
    public void versionDetailsOpenFromSettings() throws Exception {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
        settle(3);
        ProgramStart.screen(settings, "settings");
        // The Version option is looked up in the legal options list, not the profile or support
        // lists.
        tapSetting(settings.findViewById(R.id.legal_options_list), app.getString(R.string.settings_Version));
        Intent next = nextStarted(settings, 3);
        assertEquals(DetailVersionActivity.class.getName(), next.getComponent().getClassName());
        DetailVersionActivity details = open(DetailVersionActivity.class, next);
        ProgramStart.screen(details, "settings-version");
        List<String> shown = ProgramStart.texts(details.getWindow().getDecorView());
        // containsAll checks only that each of the three strings is among the shown texts,
        // whatever their order and whatever else is shown.
        assertTrue(shown.containsAll(Arrays.asList("2023.12", "16666", "263")));
    }

    /** The settings screen, turned (recreated), shows its settings once, not a second copy over the restored one. */
    @Test
    public void settingsShownOnceAfterRotation() throws Exception {
        signIn();
        // The activity is built through its ActivityController, not through open, because recreate
        // needs the controller.
        org.robolectric.android.controller.ActivityController<SettingsActivity> controller =
                org.robolectric.Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.Companion.createIntent(app)).setup();
        settle(3);
        // recreate destroys the activity and builds a new one from its saved state, which brings
        // back the fragments it had.
        controller.recreate();
        settle(3);
        // The fragments are counted in the new activity's manager. A count of 2 would mean the
        // activity added a SettingsFragment on top of the restored one.
        long shown = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galvatro.feature.settings.view.fragment.SettingsFragment).count();
        assertEquals(1, shown);
    }

    /** The settings' privacy policy opens the in-app browser, whose web view loads the policy page. */
    @Test
    public void privacyPolicyOpensInTheInAppBrowser() throws Exception {
        signIn();
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
        settle(3);
        tapSetting(settings.findViewById(R.id.legal_options_list), app.getString(R.string.settings_privacy_policy));
        Intent next = nextStarted(settings, 3);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // This is the URL the settings screen handed to the browser under "browser_url".
        String policy = next.getStringExtra("browser_url");
        BrowserActivity browser = open(BrowserActivity.class, next);
        settle(2);
        // find returns the first WebView in the browser's view tree. If there were none, it would
        // return null and shadowOf would fail.
        assertEquals(policy, shadowOf(find(browser.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /** Opens the settings' profile option with the given label, and the screen it starts. */
    private static <T extends android.app.Activity> T openSetting(SettingsActivity settings, int label, Class<T> type) throws InterruptedException {
        // Profile options are taken from the profile info list.
        tapSetting(settings.findViewById(R.id.profile_info_list), settings.getString(label));
        // If the tap started no activity, nextStarted returns null and building the screen fails.
        T screen = open(type, nextStarted(settings, 3));
        settle(3);
        return screen;
    }

    /** Taps the row of the open sheet's list that shows the text. */
    private static void pick(String text) throws InterruptedException {
        // The latest dialog is the sheet opened by the click just before pick is called.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList);
        // The list is measured to 1080 wide exactly and at most 1920 tall, then laid out, so its
        // rows exist as children for the loop below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_ItemSimpleText);
            // Every row with matching text is clicked, and no match passes silently.
            if (text.contentEquals(row.getText())) row.performClick();
        }
        settle(1);
    }

    /**
     * A language chosen in the settings' language sheet is saved on the user's profile on the server. Before it,
     * Edit occupation and Edit additional information save new values on the server (no error toast, the screen closes)
     * and show them when opened again.
     */
    @Test
    public void chosenLanguageIsSavedOnTheProfile() throws Exception {
        signIn();
        // The language sheet sizes itself to the activity's display, which Android gives every activity context (Robolectric
        // only when asked to create activity contexts).
        System.setProperty("robolectric.createActivityContexts", "true");
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.Companion.createIntent(app));
        settle(3);
        // The toast count taken before the edits lets the later check show that no error toast
        // appeared while saving.
        int toasts = ShadowToast.shownToastCount();
        OnBoardingOccupationActivity occupation = openSetting(settings, R.string.setting_support_edit_occupation, OnBoardingOccupationActivity.class);
        occupation.findViewById(R.id.et_occupationDetails_occupation).performClick();
        pick("Employed");
        occupation.findViewById(R.id.et_occupationDetails_occupationCategory).performClick();
        pick("Designer");
        occupation.findViewById(R.id.btn_occupationDetails_next).performClick();
        // Saving the occupation starts home and finishes this screen. The settings activity built
        // earlier is still used for the next option.
        assertEquals(HomeV2Activity.class.getName(), nextStarted(occupation, 3).getComponent().getClassName());
        assertTrue(occupation.isFinishing());
        OnBoardingAdditionalInfoActivity info = openSetting(settings, R.string.setting_support_edit_additional_info, OnBoardingAdditionalInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_additionalInfo_addressLine1)).setText("12 MG Road");
        ((EditText) info.findViewById(R.id.et_additionalInfo_city)).setText("Bengaluru");
        ((EditText) info.findViewById(R.id.et_additionalInfo_pinCode)).setText("560001");
        ((EditText) info.findViewById(R.id.et_additionalInfo_mobile)).setText("9876543210");
        info.findViewById(R.id.btn_additionalInfo_next).performClick();
        settle(3);
        assertTrue(info.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Each screen is opened anew, so the values it shows come from what was saved.
        occupation = openSetting(settings, R.string.setting_support_edit_occupation, OnBoardingOccupationActivity.class);
        assertEquals("Designer", ((EditText) occupation.findViewById(R.id.et_occupationDetails_occupationCategory)).getText().toString());
        info = openSetting(settings, R.string.setting_support_edit_additional_info, OnBoardingAdditionalInfoActivity.class);
        assertEquals("12 MG Road", ((EditText) info.findViewById(R.id.et_additionalInfo_addressLine1)).getText().toString());
        assertEquals("9876543210", ((EditText) info.findViewById(R.id.et_additionalInfo_mobile)).getText().toString());
        System.clearProperty("robolectric.createActivityContexts");
        tapSetting(settings.findViewById(R.id.support_options_list), app.getString(R.string.setting_language_label));
        settle(1);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFilter_filterList);
        languages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        languages.layout(0, 0, 1080, 1920);
        languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_ItemSimpleText).performClick(); // French
        settle(3);
        JsonObject learner = null;
        // If no record has the learner's address, learner stays null and the final assertion
        // throws.
        for (JsonObject user : backend.records("users")) {
            if ("learner@acme.test".equals(user.get("email").getAsString())) learner = user;
        }
        assertEquals("fr", learner.get("language").getAsString());
    }

    /**
     * The root itself counts as a match. Children are searched in order, the first match is
     * returned, and null means no view of the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
