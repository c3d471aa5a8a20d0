/*
 * Exercises the multi-factor screens against a local backend that is started before and stopped
 * after each test. One test signs a learner in, opens the MFA activity, taps Next and looks for
 * the set-up-incomplete label among every text in the latest dialog. The other goes through
 * welcome, organisation host and e-mail sign-in to the password screen, shows the set-up sheet
 * there with a listener that records onSheetHidden, taps its cancel button and checks both the
 * flag and that the dialog no longer shows.
 */
package com.galvatro.jobs.signin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.feature.login.view.fragment.MFAContentBottomSheetFragment;
import com.galvatro.feature.mfa.view.activity.MFAActivity;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** The multi-factor screen, as BaseNavigator.navigateToMfa opens it for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MfaTest {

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

    /** Next asks the server for the user; one with no factor enrolled is told the set-up is incomplete. */
    @Test
    public void nextWithoutEnrolledFactorSaysSetUpIsIncomplete() throws Exception {
        SignIn.signInIntent(backend, "learner@acme.test", "Learner#2024");
        Activity mfa = SignIn.open(MFAActivity.class, MFAActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        SignIn.tap(mfa, R.id.btn_next);
        // Idles so the server's reply and the dialog it leads to are handled before the latest
        // dialog is read.
        SignIn.idle(2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Texts are gathered from the whole decor view, so the label is found wherever the dialog
        // lays it out; the assertion message prints the full list on failure.
        List<String> shown = ProgramStart.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(mfa.getString(R.string.mfa_setup_incomplete_label)));
    }

    /** The multi-factor set-up sheet on the password screen: its cancel button hides the sheet, and the screen hears of it. */
    @Test
    public void cancelOnSetUpSheetHidesIt() throws Exception {
        Activity org = SignIn.follow(SignIn.welcomeToOrgHost());
        Activity withPassword = SignIn.follow(SignIn.chooseEmailSignIn(SignIn.follow(SignIn.enterOrgHost(org, backend))));
        MFAContentBottomSheetFragment sheet = new MFAContentBottomSheetFragment().newInstance(null);
        // An AtomicBoolean lets the anonymous listener set a flag the test can read, since a
        // captured local must be effectively final.
        AtomicBoolean hidden = new AtomicBoolean();
        sheet.setListener(new MFAContentBottomSheetFragment.MFAContentBottomSheetFragmentListener() {
            @Override
            public void onSheetHidden() {
                hidden.set(true);
            }

            @Override
            public void onNextClicked() {
            }
        });
        // The sheet is hosted by the password screen's support fragment manager, which needs the
        // cast to FragmentActivity; the idle after it lets the show transaction run before the
        // latest dialog is read.
        sheet.show(((FragmentActivity) withPassword).getSupportFragmentManager(), null);
        SignIn.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        SignIn.idle(2);

        assertTrue("the sheet's listener was not told it is hidden", hidden.get());
        assertFalse("the sheet still shows", dialog.isShowing());
    }
}
