/*
 * Drives the tour SDK under Robolectric the way a host app embeds it. Each test gets its own
 * HttpServer with a fresh TourStore registered by TourServer, and a host activity that logs in
 * with the organisation key. The SDK's IPSDKHomeDialogActivity fragments are then driven through
 * clicks. Answers from network threads are awaited with waitFor, which pumps the main looper until
 * a condition holds or ten seconds pass. The helpers build on one another: openLogin starts the
 * host and the home dialog, chooseApplication logs in as the owner and picks the first
 * application, openFolder opens the first folder, and chooseStepKind opens a guide's add-step
 * choice. Results are checked on the store's records.
 */
package org.talroro.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.player.sdk.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import GarroNia.OPEN_BRACE.Constants;
import backend.tour.TourServer;
import backend.tour.TourStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talroro.sdk.feature.IPSDKPlayerService;
import org.talroro.sdk.feature.applications.view.ApplicationListFragment;
import org.talroro.sdk.feature.categorylist.CategoryListFragment;
import org.talroro.sdk.feature.guide.view.IPSDKGuideFragment;
import org.talroro.sdk.feature.imageStep.view.fragment.ImageEditorFragment;
import org.talroro.sdk.feature.imageStep.view.fragment.ImageStepGalleryFragment;
import org.talroro.sdk.feature.guide.view.IPSDKSearchGuideFragment;
import org.talroro.sdk.feature.postCategory.view.IPSDKCreateCategoryFragment;
import org.talroro.sdk.feature.postGuide.view.IPSDKCreateGuideFragment;
import org.talroro.sdk.feature.profile.ProfileFragment;
import org.talroro.sdk.feature.steplist.view.StepListAdapter;
import org.talroro.sdk.feature.steplist.view.StepListFragment;
import org.talroro.sdk.feature.videoStep.fragment.CreateVideoStepFragment;
import org.talroro.sdk.feature.dualAuth.view.DualAuthOtpFragment;
import org.talroro.sdk.feature.forgotPassword.view.ForgotPasswordFragment;
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity;
import org.talroro.sdk.feature.login.LoginFragment;
import org.talroro.sdk.util.AppSessionManager;

import sdkexample.ExampleHostActivity;

/**
 * The jobs of the tour SDK, each driven through the SDK's own classes as a host app joins them,
 * against the tour server replacement (backend.tour) on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TourSdkJobsTest {

    /**
     * The fragment tag under which the image step's title dialog is found in the home dialog's
     * fragment manager.
     */
    private static final String TITLE_DIALOG = "EditMessageStepDialog";

    /**
     * server, store and serverUrl are all set in startServer; serverUrl is what the host passes to
     * the SDK as its base address.
     */
    private HttpServer server;
    private TourStore store;
    private String serverUrl;

    /** A fresh tour server (and seed) for every job. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store = new TourStore();
        // Handlers are registered before start so that the first request already finds them.
        TourServer.register(server, store);
        server.start();
        // The context path is appended so that the SDK's calls land on the paths TourServer
        // registered.
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + TourServer.CONTEXT;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for exchanges still running.
        server.stop(0);
    }

    /**
     * Robolectric's application holds no granted permissions until they are granted here, so this
     * runs before each test's network use.
     */
    @Before
    public void grantInternet() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Runs the main looper until the condition holds (calls come back from OkHttp's threads). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10 s of wall time; each pass runs 50 ms of main-looper time and then sleeps
        // 20 ms of real time so the HTTP threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after idling so that callbacks posted from worker threads
            // have already run.
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // The message names the awaited thing, so a timeout shows which step hung.
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** The host app's screen with the SDK's launcher built on it (organisation key login). */
    private ExampleHostActivity startHost() throws InterruptedException {
        // The controller is dropped; tests that need the lifecycle use startHostController.
        return startHostController().get();
    }

    /**
     * Returns the controller so that a caller can later recreate, pause or resume the host.
     */
    private ActivityController<ExampleHostActivity> startHostController() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity.class)
                .putExtra(ExampleHostActivity.EXTRA_SERVER_URL, serverUrl)
                .putExtra(ExampleHostActivity.EXTRA_ORG_KEY, TourStore.ORG_KEY)
                .putExtra(ExampleHostActivity.EXTRA_ORG_SECRET, TourStore.ORG_SECRET);
        // setup drives the activity through create, start and resume and makes it visible.
        ActivityController<ExampleHostActivity> controller = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup();
        ExampleHostActivity host = controller.get();
        // The launcher is the overlay view with the SDK's fixed id on the host's decor view;
        // waiting for it covers the organisation-key login round trip.
        waitFor("the launcher", () -> host.getWindow().getDecorView().findViewById(Constants.OVERLAY_VIEW_ID) != null);
        return controller;
    }

    @Test
    public void attachLauncher_logsInWithOrganisationKeyAndShowsTheLauncher() throws Exception {
        ExampleHostActivity host = startHost();

        View launcher = host.getWindow().getDecorView().findViewById(Constants.OVERLAY_VIEW_ID);
        // The launcher must be visible, not just attached.
        assertEquals(View.VISIBLE, launcher.getVisibility());
        com.galvatro.ProgramStart.screen(host, "tour-launcher");
        AppSessionManager session = new AppSessionManager(host);
        // Before any creator logs in, the session holds the organisation's guest.
        assertEquals(TourStore.GUEST_EMAIL, session.getUser().getUserEmail());
        // The analytics client secret arrives after the user, so it is polled for separately.
        waitFor("the analytics client secret", () -> session.getAppClientSecret() != null);

        launcher.performClick();
        // getNextStartedActivity removes the recorded intent, so each call reads a new one.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(IPSDKHomeDialogActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void rotateHost_keepsTheGuideServicesRunning() throws Exception {
        // recreate destroys and rebuilds the host as a rotation would.
        ActivityController<ExampleHostActivity> hostController = startHostController();
        hostController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no service was stopped while the host was rebuilt.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void logIn_wrongPasswordIsRefused_rightPasswordOpensTheApplications() throws Exception {
        IPSDKHomeDialogActivity home = openLogin();
        // openLogin must land on the login fragment before credentials are typed.
        assertTrue(currentFragment(home) instanceof LoginFragment);
        com.galvatro.ProgramStart.screen(home, "tour-login");

        typeCredentials(home, TourStore.OWNER_EMAIL, "wrong-password");
        home.findViewById(R.id.btLogin).performClick();
        // The refusal is matched by its exact text among all shown dialogs, since others may still
        // be open.
        waitFor("the refusal", () -> dialogSaying("The email or password you entered is incorrect."));
        // A refused login keeps the guest in the session.
        assertEquals(TourStore.GUEST_EMAIL, new AppSessionManager(home).getUser().getUserEmail());

        typeCredentials(home, TourStore.OWNER_EMAIL, TourStore.OWNER_PASSWORD);
        home.findViewById(R.id.btLogin).performClick();
        // The application list is the sign that login succeeded; the session is checked
        // afterwards.
        waitFor("the application list", () -> currentFragment(home) instanceof ApplicationListFragment);
        assertEquals(TourStore.OWNER_EMAIL, new AppSessionManager(home).getUser().getUserEmail());
        // The owner's login also stores an access token.
        assertNotNull(new AppSessionManager(home).getUser().getAccesstoken());
    }

    @Test
    public void twoFactorOtp_theMailedCodeCompletesTheLogin() throws Exception {
        IPSDKHomeDialogActivity home = openLogin();
        typeCredentials(home, TourStore.OTP_EMAIL, TourStore.OTP_PASSWORD);
        home.findViewById(R.id.btLogin).performClick();
        // A user whose account needs a second factor gets the code screen instead of the
        // application list.
        waitFor("the code screen", () -> currentFragment(home) instanceof DualAuthOtpFragment);
        com.galvatro.ProgramStart.screen(home, "tour-otp");

        ((EditText) home.findViewById(R.id.etOtpNumber)).setText(store.lastOtpCodeFor(TourStore.OTP_EMAIL));
        home.findViewById(R.id.btOtpSend).performClick();
        waitFor("the application list", () -> currentFragment(home) instanceof ApplicationListFragment);
        assertEquals(TourStore.OTP_EMAIL, new AppSessionManager(home).getUser().getUserEmail());
    }

    @Test
    public void forgotPassword_sendsTheResetLink() throws Exception {
        IPSDKHomeDialogActivity home = openLogin();
        home.findViewById(R.id.tvForgotPassword).performClick();
        // idle runs the fragment transaction that the click posted before the fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentFragment(home) instanceof ForgotPasswordFragment);
        com.galvatro.ProgramStart.screen(home, "tour-forgot-password");

        ((EditText) home.findViewById(R.id.etEmail)).setText(TourStore.OWNER_EMAIL);
        home.findViewById(R.id.btSend).performClick();
        // The confirmation is the SDK's own string resource, read from the activity.
        waitFor("the confirmation", () -> dialogSaying(home.getString(R.string.ipsdk_forgot_password_text)));
        // The store lists the addresses it sent reset links to.
        assertTrue(store.passwordResetsSent().contains(TourStore.OWNER_EMAIL));
    }

    @Test
    public void chooseApplication_opensItsFolders() throws Exception {
        IPSDKHomeDialogActivity home = chooseApplication();
        // Choosing the application stores its id in the session.
        assertEquals(TourStore.APP_ID, new AppSessionManager(home).getApplicationId());
        RecyclerView folders = home.findViewById(R.id.category_list_recycler_view);
        // Rows appear only once the folder request has answered.
        waitFor("the folders", () -> folders.getChildCount() > 0);
        com.galvatro.ProgramStart.screen(home, "tour-folders");
    }

    @Test
    public void unpublishFolder_afterConfirmation() throws Exception {
        IPSDKHomeDialogActivity home = chooseApplication();
        RecyclerView folders = home.findViewById(R.id.category_list_recycler_view);
        waitFor("the folders", () -> folders.getChildCount() > 0);
        // The folder id is taken before the click so that the store can be polled for that
        // folder's field.
        String folderId = store.categoryIdTitled("Getting started");

        // The toggle on the first laid-out row; the test expects that row to be the seeded
        // "Getting started" folder.
        folders.getChildAt(0).findViewById(R.id.publish_unpublish_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog must carry the unpublish message before its positive button is
        // pressed.
        assertEquals(home.getString(R.string.un_publish_category_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // is_published is kept as the string "0" once the server has applied the change.
        waitFor("the folder to be unpublished", () -> "0".equals(store.categoryField(folderId, "is_published")));
    }

    @Test
    public void createFolder() throws Exception {
        IPSDKHomeDialogActivity home = chooseApplication();
        home.findViewById(R.id.add_category_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idle lets the click's fragment transaction finish before the check.
        assertTrue(currentFragment(home) instanceof IPSDKCreateCategoryFragment);
        com.galvatro.ProgramStart.screen(home, "tour-create-folder");

        ((EditText) home.findViewById(R.id.edt_createFolderScreen_folderName)).setText("Payments");
        ((EditText) home.findViewById(R.id.edt_createFolderScreen_desc)).setText("Paying with the app");
        home.findViewById(R.id.btn_createFolderScreen_create).performClick();
        // The folder exists in the store once its title can be looked up.
        waitFor("the new folder", () -> store.categoryIdTitled("Payments") != null);
        assertEquals("Paying with the app", store.categoryField(store.categoryIdTitled("Payments"), "category_description"));
    }

    @Test
    public void guidesOfAFolder() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        RecyclerView guides = home.findViewById(R.id.rv_guide_list);
        // Counts adapter items rather than laid-out rows; the seeded folder has two guides.
        assertEquals(2, guides.getAdapter().getItemCount());
        assertTrue(titlesIn(guides, R.id.tvTourTitle).contains("Change your picture"));
        com.galvatro.ProgramStart.screen(home, "tour-guides");
    }

    @Test
    public void searchGuides_findsByTitleAndReportsTheClick() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        home.findViewById(R.id.ll_search_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentFragment(home) instanceof IPSDKSearchGuideFragment);

        View search = currentFragment(home).requireView();
        ((EditText) search.findViewById(R.id.et_guideListPage_searchView).findViewById(androidx.appcompat.R.id.search_src_text)).setText("picture");
        RecyclerView results = search.findViewById(R.id.rv_guide_list);
        // Exactly one row is expected for "picture".
        waitFor("the results", () -> results.getChildCount() == 1);
        assertEquals(java.util.List.of("Change your picture"), titlesIn(results, R.id.tvTourTitle));
        com.galvatro.ProgramStart.screen(home, "tour-search");

        results.getChildAt(0).performClick();
        // Tapping a result sends the search analytics event, which the store records by type.
        waitFor("the search event", () -> store.analyticsEventTypes().contains(Constants.EVENT_SEARCH));
    }

    @Test
    public void playGuide_showsItsFirstStepOnTheHostScreen() throws Exception {
        ActivityController<ExampleHostActivity> hostController = startHostController();
        ExampleHostActivity host = hostController.get();
        // Opens the home dialog directly at the step list of the seeded "Sign in" tour through
        // navigation extras, as a host would.
        Intent stepList = new Intent(host, IPSDKHomeDialogActivity.class)
                .putExtra(Constants.NAVIGATION_TYPE_KEY, Constants.NAVIGATE_TO_STEP_LIST_ACTION)
                .putExtra(Constants.TOUR_ID_KEY, store.tourIdTitled("Sign in"))
                .putExtra(Constants.TOUR_TITLE_KEY, "Sign in");
        ActivityController<IPSDKHomeDialogActivity> homeController = Robolectric.buildActivity(IPSDKHomeDialogActivity.class, stepList).setup();
        IPSDKHomeDialogActivity home = homeController.get();
        RecyclerView steps = home.findViewById(R.id.rv_stepList);
        // The "Sign in" tour is expected to have two steps.
        waitFor("the steps", () -> steps.getChildCount() == 2);
        com.galvatro.ProgramStart.screen(home, "tour-steps");

        steps.getChildAt(0).performClick();
        // Tapping a step closes the dialog so that the guide can play over the host screen.
        assertTrue(home.isFinishing());
        // The dialog is taken down and the host paused and resumed, as when the dialog closes over
        // it; the player's start is then recorded on the application.
        homeController.pause().stop().destroy();
        hostController.pause().resume();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IPSDKPlayerService.class.getName(), play.getComponent().getClassName());
        // Robolectric records service starts without running them, so the player is built from the
        // recorded intent and started by hand with start id 1.
        ServiceController<IPSDKPlayerService> player = Robolectric.buildService(IPSDKPlayerService.class, play).create().startCommand(0, 1);

        // The tooltip is found by its tag on the host's decor view.
        waitFor("the first step's tooltip", () -> host.getWindow().getDecorView().findViewWithTag(Constants.TOOLTIP_TAG) != null);
        View tooltip = host.getWindow().getDecorView().findViewWithTag(Constants.TOOLTIP_TAG);
        assertEquals("Open the sign-in screen", ((android.widget.TextView) tooltip.findViewById(R.id.tvTooltipTitle)).getText().toString());
        // isShown is true only once the tooltip and all its ancestors are visible, that is, after
        // placement.
        waitFor("the placed tooltip", () -> tooltip.findViewById(R.id.tvTooltipTitle).isShown());
        for (int id : new int[] {R.id.tvTooltipTitle, R.id.tvTooltipDescription, R.id.btMessageStepNo}) {
            View text = tooltip.findViewById(id);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            // Each text must have a width and lie wholly between the window's left and right
            // edges.
            assertTrue(host.getResources().getResourceEntryName(id) + " is readable in the window", text.getWidth() > 0 && at[0] >= 0 && at[0] + text.getWidth() <= host.getWindow().getDecorView().getWidth());
        }
        com.galvatro.ProgramStart.screen(host, "tour-player");
        // Destroying the player ends the service this test started.
        player.destroy();
    }

    @Test
    public void createGuide_opensItsEmptyStepList() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        home.findViewById(R.id.add_guide_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = currentFragment(home).requireView();
        assertTrue(currentFragment(home) instanceof IPSDKCreateGuideFragment);
        com.galvatro.ProgramStart.screen(home, "tour-create-guide");

        ((EditText) form.findViewById(R.id.edt_createGuideScreen_folderName)).setText("Share a guide");
        ((EditText) form.findViewById(R.id.edt_createGuideScreen_desc)).setText("Send it to a colleague");
        form.findViewById(R.id.btn_createGuideScreen_submit).performClick();
        // After submit, the SDK opens the new guide's step list.
        waitFor("the new guide's steps", () -> currentFragment(home) instanceof StepListFragment);
        String tourId = store.tourIdTitled("Share a guide");
        assertNotNull(tourId);
        // A new guide starts with no steps in the store.
        assertTrue(store.stepTitles(tourId).isEmpty());
    }

    /**
     * A screenshot is picked into the (empty) gallery, titled and saved in the editor; the
     * edited and the picked image upload, and the step is posted with both.
     */
    @Test
    public void captureAndAnnotateAScreenshotStep() throws Exception {
        // Choice 0 in the add-step dialog is the image step, whose first screen is the gallery.
        IPSDKHomeDialogActivity home = chooseStepKind(0);
        ImageStepGalleryFragment gallery = (ImageStepGalleryFragment) currentFragment(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A blank 720×1280 PNG written to the cache directory is the picked file.
        File shot = new File(home.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery.requireView().findViewById(R.id.iv_add_images).performClick();
        // The gallery's pick request is answered with the file's URI, as if the user had chosen
        // it.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        shadowOf(Looper.getMainLooper()).idle();
        com.galvatro.ProgramStart.screen(home, "tour-capture-gallery");

        gallery.requireView().findViewById(R.id.iv_edit).performClick();
        waitFor("the editor", () -> currentFragment(home) instanceof ImageEditorFragment);
        // Its progress dialog, which can't be cancelled, keeps the user out until the image is loaded.
        waitFor("the editor's image", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        View editor = currentFragment(home).requireView();
        com.galvatro.ProgramStart.screen(home, "tour-capture-editor");
        editor.findViewById(R.id.tv_edit_save).performClick();
        // The first save asks for confirmation, and the title dialog follows it.
        clickPositive();
        waitFor("the title dialog", () -> home.getSupportFragmentManager().findFragmentByTag(TITLE_DIALOG) != null);
        DialogFragment title = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(TITLE_DIALOG);
        ((EditText) title.getDialog().findViewById(R.id.et_title)).setText("Tap your picture");
        title.getDialog().findViewById(R.id.iv_title_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counted before the second save, so the two uploads it starts can be told apart.
        int files = store.fileCount();
        // The second save, after the title, returns to the gallery and starts the uploads.
        editor.findViewById(R.id.tv_edit_save).performClick();
        waitFor("the gallery", () -> currentFragment(home) == gallery);
        // Two files: the edited image and the picked original.
        waitFor("both uploads", () -> store.fileCount() == files + 2);
        View save = gallery.requireView().findViewById(R.id.tv_toolbar_save);
        // Save shows a toast and stays while the uploads' answers are pending; each pass clears
        // the recorded toasts and clicks, and the wait ends on a click that shows no toast.
        waitFor("the uploads' answers", () -> {
            org.robolectric.shadows.ShadowToast.reset();
            save.performClick();
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null;
        });
        waitFor("the step list", () -> currentFragment(home) instanceof StepListFragment);

        String tourId = store.tourIdTitled("Change your picture");
        java.util.List<String> titles = store.stepTitles(tourId);
        // The new step is last in the guide; its step_image and step_screen are different file
        // ids, and the store holds both files.
        assertEquals("Tap your picture", titles.get(titles.size() - 1));
        Object image = store.stepField(tourId, titles.size() - 1, "step_image");
        Object screen = store.stepField(tourId, titles.size() - 1, "step_screen");
        assertNotEquals(image, screen);
        assertNotNull(store.file(String.valueOf(image)));
        assertNotNull(store.file(String.valueOf(screen)));
    }

    /**
     * Presses the positive button of the latest dialog and runs what the click posted.
     */
    private static void clickPositive() {
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picked video is uploaded in blocks and the step is posted with its file id. */
    @Test
    public void recordAVideoStep() throws Exception {
        IPSDKHomeDialogActivity home = chooseStepKind(1);
        View form = currentFragment(home).requireView();
        com.galvatro.ProgramStart.screen(home, "tour-video-step");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File clip = new File(home.getCacheDir(), "clip.mp4");
        // 300,000 bytes from a Random seeded with 13, so the same content is written every run;
        // the byte-for-byte check at the end shows that the uploaded blocks rejoin into the file.
        byte[] bytes = new byte[300_000];
        new java.util.Random(13).nextBytes(bytes);
        java.nio.file.Files.write(clip.toPath(), bytes);
        form.findViewById(R.id.bt_createVideo_uploadButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker's answer is the clip's file URI.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.et_videoStep_title)).setText("Watch the change");
        form.findViewById(R.id.bt_video_step_save).performClick();
        String tourId = store.tourIdTitled("Change your picture");
        waitFor("the video step", () -> store.stepTitles(tourId).contains("Watch the change"));
        java.util.List<String> titles = store.stepTitles(tourId);
        int step = titles.indexOf("Watch the change");
        // The posted step is stored with type "video".
        assertEquals("video", store.stepField(tourId, step, "step_type"));
        // The step's step_video_id names a stored file equal to the original bytes.
        assertArrayEquals(bytes, store.file(String.valueOf(store.stepField(tourId, step, "step_video_id"))));
    }

    /**
     * Opens "Change your picture" and picks a kind from the add-step dialog; kind is both the list
     * position and the item id.
     */
    private IPSDKHomeDialogActivity chooseStepKind(int kind) throws InterruptedException {
        IPSDKHomeDialogActivity home = openFolder();
        RecyclerView guides = home.findViewById(R.id.rv_guide_list);
        rowWithText(guides, R.id.tvTourTitle, "Change your picture").performClick();
        waitFor("the step list", () -> currentFragment(home) instanceof StepListFragment);
        View add = currentFragment(home).requireView().findViewById(R.id.fab_stepList_addStep);
        // The add button is pressed only once it is visible.
        waitFor("the add button", () -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row view, so the dialog's adapter builds one for that
        // position.
        choices.performItemClick(choices.getAdapter().getView(kind, null, choices), kind, kind);
        // idle runs the navigation that the choice posted.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void reorderAndDeleteSteps() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        RecyclerView guides = home.findViewById(R.id.rv_guide_list);
        rowWithText(guides, R.id.tvTourTitle, "Change your picture").performClick();
        waitFor("the step list", () -> currentFragment(home) instanceof StepListFragment);
        RecyclerView steps = home.findViewById(R.id.rv_stepList);
        // The seeded "Change your picture" guide has three steps.
        waitFor("the steps", () -> steps.getChildCount() == 3);
        String tourId = store.tourIdTitled("Change your picture");

        StepListAdapter adapter = (StepListAdapter) steps.getAdapter();
        // moveItem followed by onClearView ends a drag as the touch helper would after a drop,
        // without simulated touches.
        adapter.moveItem(0, 1);
        adapter.onClearView(null);
        // After step 0 moves to position 1, the seed's second step, "Tap the picture", is first in
        // the store.
        waitFor("the new order", () -> store.stepTitles(tourId).get(0).equals("Tap the picture"));

        // The delete icon on the "Save" row, confirmed in the dialog that follows.
        rowWithText(steps, R.id.tv_stepListAdapter_stepTitle, "Save").findViewById(R.id.iv_stepListAdapter_deleteIcon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The store loses the step first, then the adapter drops the row.
        waitFor("the deletion", () -> store.stepTitles(tourId).size() == 2);
        waitFor("the row to go", () -> adapter.getItemCount() == 2);
    }

    @Test
    public void profileLogout_returnsToTheGuestAndReportsTheLogout() throws Exception {
        IPSDKHomeDialogActivity home = chooseApplication();
        // The logout menu item opens the profile fragment, where logging out is confirmed.
        shadowOf(home).clickMenuItem(R.id.ipsdk_action_logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentFragment(home) instanceof ProfileFragment);
        com.galvatro.ProgramStart.screen(home, "tour-profile");

        home.findViewById(R.id.iv_profilePage_logoutLabel).performClick();
        waitFor("the guest's guide list", () -> currentFragment(home) instanceof IPSDKGuideFragment);
        com.galvatro.ProgramStart.screen(home, "tour-guest-guides");
        // After logout the session holds the guest again.
        assertEquals(TourStore.GUEST_EMAIL, new AppSessionManager(home).getUser().getUserEmail());
        // The logout is also reported as an analytics event.
        waitFor("the logout event", () -> store.analyticsEventTypes().contains(Constants.EVENT_LOGOUT));
    }

    /** The owner's folder list, then the seeded folder's guides. */
    private IPSDKHomeDialogActivity openFolder() throws InterruptedException {
        // Clicks the first folder row once rows exist, and waits for the guide list and its rows.
        IPSDKHomeDialogActivity home = chooseApplication();
        RecyclerView folders = home.findViewById(R.id.category_list_recycler_view);
        waitFor("the folders", () -> folders.getChildCount() > 0);
        folders.getChildAt(0).performClick();
        waitFor("the guide list", () -> currentFragment(home) instanceof IPSDKGuideFragment);
        RecyclerView guides = home.findViewById(R.id.rv_guide_list);
        waitFor("the guides", () -> guides.getChildCount() > 0);
        return home;
    }

    /**
     * Reads only laid-out rows, so items scrolled out of view are missed.
     */
    private static java.util.List<String> titlesIn(RecyclerView list, int titleId) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /**
     * Throws rather than returning null, so a missing row fails where it is looked for.
     */
    private static View rowWithText(RecyclerView list, int titleId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((android.widget.TextView) row.findViewById(titleId)).getText().toString())) return row;
        }
        throw new AssertionError("No row " + text);
    }

    /** Logged in as the organisation's owner, the application chosen: its folder list. */
    private IPSDKHomeDialogActivity chooseApplication() throws InterruptedException {
        // Logs in as the owner, picks the first application row and continues to its folder list.
        IPSDKHomeDialogActivity home = openLogin();
        typeCredentials(home, TourStore.OWNER_EMAIL, TourStore.OWNER_PASSWORD);
        home.findViewById(R.id.btLogin).performClick();
        waitFor("the application list", () -> currentFragment(home) instanceof ApplicationListFragment);
        RecyclerView applications = home.findViewById(R.id.rv_applicationList);
        waitFor("the applications", () -> applications.getChildCount() > 0);
        applications.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // screen throws IOException, but this helper declares only InterruptedException, so the
        // exception is rethrown unchecked.
        try {
            com.galvatro.ProgramStart.screen(home, "tour-applications");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        home.findViewById(R.id.btn_applicationPage_continue).performClick();
        waitFor("the folder list", () -> currentFragment(home) instanceof CategoryListFragment);
        return home;
    }

    /** The launcher's home screen (the guide list of the organisation's guest), then its login. */
    private IPSDKHomeDialogActivity openLogin() throws InterruptedException {
        startHost();
        // Built without an intent, so the dialog opens at its default screen, the guest's guide
        // list.
        IPSDKHomeDialogActivity home = Robolectric.buildActivity(IPSDKHomeDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The creator login button switches the dialog to the login fragment.
        home.findViewById(R.id.btCreatorLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Whether an alert with this message is showing (calls of an earlier job may still end). */
    private static boolean dialogSaying(String message) {
        // Looks at every shown dialog, not only the latest, and counts only alerts still showing.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) return true;
        }
        return false;
    }

    private static Fragment currentFragment(IPSDKHomeDialogActivity home) {
        // The fragment now in the dialog's container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Fills both login fields without submitting.
     */
    private static void typeCredentials(IPSDKHomeDialogActivity home, String email, String password) {
        ((EditText) home.findViewById(R.id.edt_LoginScreen_emailField)).setText(email);
        ((EditText) home.findViewById(R.id.edt_LoginScreen_passwordField)).setText(password);
    }

    @Test
    public void forgotPassword_unknownEmailShowsTheServersReason() throws Exception {
        IPSDKHomeDialogActivity home = openLogin();
        home.findViewById(R.id.tvForgotPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.etEmail)).setText("nobody@example.com");
        home.findViewById(R.id.btSend).performClick();
        // The server's reason for an unknown address is shown word for word.
        waitFor("the refusal", () -> dialogSaying("No account uses this email."));
    }

    @Test
    public void refreshFoldersWhileOffline_canBeRetriedOnceOnline() throws Exception {
        IPSDKHomeDialogActivity home = chooseApplication();
        RecyclerView folders = home.findViewById(R.id.category_list_recycler_view);
        waitFor("the folders", () -> folders.getChildCount() > 0);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = currentFragment(home).requireView().findViewById(R.id.swipe_to_refresh);
        android.net.ConnectivityManager network = home.getSystemService(android.net.ConnectivityManager.class);
        // The network that is active now is saved so that it can be restored after the offline
        // pull.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();

        // Null as the active network makes the device look offline for the first pull.
        shadowOf(network).setActiveNetworkInfo(null);
        pullToRefresh(swipe);
        shadowOf(Looper.getMainLooper()).idle();
        // Back online, the second pull must still be possible, since pullToRefresh asserts that
        // the control is enabled, and must reload the folders.
        shadowOf(network).setActiveNetworkInfo(online);
        pullToRefresh(swipe);
        waitFor("the folders again", () -> folders.getChildCount() > 0);
    }

    /** The user's pull on the list: possible only while pull-to-refresh is on. */
    private static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) throws Exception {
        // Fails if the offline pull left pull-to-refresh switched off.
        assertTrue("pull-to-refresh is on", swipe.isEnabled());
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, doing what a pull gesture ends in.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A step dragged to a new place and then tapped plays from that step, not from the one now at its old place. */
    @Test
    public void dragThenTapAStep_playsFromTheTappedStep() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        RecyclerView guides = home.findViewById(R.id.rv_guide_list);
        rowWithText(guides, R.id.tvTourTitle, "Change your picture").performClick();
        waitFor("the step list", () -> currentFragment(home) instanceof StepListFragment);
        RecyclerView steps = home.findViewById(R.id.rv_stepList);
        waitFor("the steps", () -> steps.getChildCount() == 3);

        StepListAdapter adapter = (StepListAdapter) steps.getAdapter();
        // The first step is dragged to the second place, as in reorderAndDeleteSteps.
        adapter.moveItem(0, 1);
        adapter.onClearView(null);
        // Tapped at once, before the saved order comes back and the rows are bound again.
        rowWithText(steps, R.id.tv_stepListAdapter_stepTitle, "Tap the picture").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shared StepsHolder list, which the player reads, must start with the tapped step.
        assertEquals("Tap the picture", GarroNia.OPEN_BRACE.StepsHolder.steps.get(0).step_title);
    }

    /** A guide created with the female narrator is stored with her voice in its settings. */
    @Test
    public void createGuide_withTheFemaleNarrator_storesHerVoice() throws Exception {
        IPSDKHomeDialogActivity home = openFolder();
        home.findViewById(R.id.add_guide_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = currentFragment(home).requireView();
        ((EditText) form.findViewById(R.id.edt_createGuideScreen_folderName)).setText("Read it aloud");
        // The female narrator's radio button.
        form.findViewById(R.id.rb_createGuideScreen_female).performClick();
        form.findViewById(R.id.btn_createGuideScreen_submit).performClick();
        waitFor("the new guide's steps", () -> currentFragment(home) instanceof StepListFragment);

        // TourStore's private tours map is read through reflection to reach the guide's raw
        // tour_settings.
        java.lang.reflect.Field tours = TourStore.class.getDeclaredField("tours");
        tours.setAccessible(true);
        Object settings = ((java.util.Map<?, java.util.Map<String, Object>>) tours.get(store)).get(store.tourIdTitled("Read it aloud")).get("tour_settings");
        assertNotNull(settings);
        // The settings are parsed as JSON and language_settings.voice must be "Zira".
        assertEquals("Zira", com.google.gson.JsonParser.parseString(settings.toString()).getAsJsonObject()
                .getAsJsonObject("language_settings").get("voice").getAsString());
    }

    /**
     * An image is deleted from the gallery while another one's upload is still running; the
     * upload's ids reach the remaining image, and the gallery saves it as a step.
     */
    @Test
    public void imageGallery_deleteAnotherImageDuringAnUpload_savesTheEditedOne() throws Exception {
        // Starts at the image gallery, as in captureAndAnnotateAScreenshotStep.
        IPSDKHomeDialogActivity home = chooseStepKind(0);
        ImageStepGalleryFragment gallery = (ImageStepGalleryFragment) currentFragment(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two blank PNGs are picked in turn, each through its own pick request.
        for (String name : new String[] {"first.png", "second.png"}) {
            File shot = new File(home.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            gallery.requireView().findViewById(R.id.iv_add_images).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The editor opens on the image currently shown, the second one picked.
        gallery.requireView().findViewById(R.id.iv_edit).performClick();
        waitFor("the editor", () -> currentFragment(home) instanceof ImageEditorFragment);
        // Its progress dialog, which can't be cancelled, keeps the user out until the image is loaded.
        waitFor("the editor's image", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        View editor = currentFragment(home).requireView();
        editor.findViewById(R.id.tv_edit_save).performClick();
        clickPositive();
        waitFor("the title dialog", () -> home.getSupportFragmentManager().findFragmentByTag(TITLE_DIALOG) != null);
        DialogFragment title = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(TITLE_DIALOG);
        ((EditText) title.getDialog().findViewById(R.id.et_title)).setText("Tap the second picture");
        title.getDialog().findViewById(R.id.iv_title_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int files = store.fileCount();
        editor.findViewById(R.id.tv_edit_save).performClick();
        // One task at a time until the gallery is back: the edited image's upload has started, and
        // the other image is deleted before the upload answers.
        for (int task = 0; currentFragment(home) != gallery || gallery.getView() == null; task++) {
            assertTrue("the gallery back within 1000 tasks", task < 1000);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((androidx.viewpager.widget.ViewPager) gallery.requireView().findViewById(R.id.vp_steps)).setCurrentItem(0);
        gallery.requireView().findViewById(R.id.iv_delete).performClick();
        clickPositive();
        waitFor("the gallery", () -> currentFragment(home) == gallery);
        // Both uploads still reach the store after the deletion.
        waitFor("both uploads", () -> store.fileCount() == files + 2);
        View save = gallery.requireView().findViewById(R.id.tv_toolbar_save);
        waitFor("the uploads' answers", () -> {
            org.robolectric.shadows.ShadowToast.reset();
            save.performClick();
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null;
        });
        waitFor("the step list", () -> currentFragment(home) instanceof StepListFragment);

        java.util.List<String> titles = store.stepTitles(store.tourIdTitled("Change your picture"));
        // Three seeded steps plus the new one, which is last.
        assertEquals(4, titles.size());
        assertEquals("Tap the second picture", titles.get(3));
    }
}
