package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.R;
import com.galvatro.domain.model.Ledger;
import com.galvatro.feature.learnerLedger.view.adapter.LedgerMyActivitiesAdapter;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.navigator.BaseNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Live events, courses, paid content and wallet, the learner ledger. */
public class CardContentTest extends CardJobs {

    @Test
    public void registerForALiveEvent() throws Exception {
        Activity screen = openCard("110");
        assertEquals("VILTDetailV2Activity", screen.getClass().getSimpleName());
        com.galvatro.ProgramStart.screen(screen, "card-vilt");
        screen.findViewById(R.id.appCompatButton_viltDetailV2_registerButton).performClick();
        idle(2);
        assertEquals("Approved", card("110").trainingDetails.registrations.state);
        assertEquals(1, card("110").trainingDetails.registrationsCount);
    }

    @Test
    public void walletShowsBalanceAndRecharges() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseNavigator.navigateToSkillCoin(home);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(SkillCoinActivity.class, intent);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("20", "100", "500")));
    }

    @Test
    public void paidCardStaysLockedUnpaid() throws Exception {
        Activity screen = openCard("112");
        assertTrue(texts(screen).toString(), texts(screen).contains("50"));
        screen.findViewById(R.id.materialCardView_articleDetailV2_viewContainer).performClick();
        idle(1);
        assertEquals("the paid link opened unpaid", null, shadowOf(app).getNextStartedActivity());
        Dialog payment = ShadowDialog.getLatestDialog();
        assertTrue(payment.isShowing());
        List<String> asked = com.galvatro.ProgramStart.texts(payment.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains(app.getString(R.string.card_payment_dialog_title)));
    }

    @Test
    public void enrolInACourseEvent() throws Exception {
        Activity screen = openCard("113");
        assertEquals("MKPCourseDetailActivity", screen.getClass().getSimpleName());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Free", "12")));
        com.galvatro.ProgramStart.screen(screen, "card-mkp");
        screen.findViewById(R.id.btn_courseEvent_enroll).performClick();
        idle(2);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> said = com.galvatro.ProgramStart.texts(done.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("You are enrolled in Team leadership workshop"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        assertTrue(texts(screen).toString(), texts(screen).contains("11"));
    }

    @Test
    public void learnerLedgerShowsIncentives() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseNavigator.navigateToLearnerLedger(home);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Digital skills foundation", "completed", "Digital skills assessment", "passed")));
    }

    /** A ledger row that holds a course beside a competency diagnostic shows both. */
    @Test
    public void ledgerRowShowsCourseBesideDiagnostic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LedgerMyActivitiesAdapter adapter = new LedgerMyActivitiesAdapter(host, 0);
        Ledger row = new Ledger();
        row.setCourse(new Ledger());
        row.setCompetencyDiagnostic(new Ledger());
        adapter.replaceLedgers(List.of(row));
        LedgerMyActivitiesAdapter.LedgerCourseViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.course_container).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.competencyDiagnostic_container).getVisibility());
    }

    @Test
    public void courseCardOpensTheCourse() throws Exception {
        Activity screen = openCard("109");
        assertEquals("DetailedCourseActivity", screen.getClass().getSimpleName());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Web accessibility", "Ada Admin")));
        com.galvatro.ProgramStart.screen(screen, "card-course");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enroll_button).getVisibility());
    }
}
