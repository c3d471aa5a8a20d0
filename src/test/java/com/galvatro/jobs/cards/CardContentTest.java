package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvatro.R;

import org.junit.Test;

/** Jobs #51–#60: live events, courses, analytics, paid content, ledger and QR codes of a card. */
public class CardContentTest extends CardJobs {

    @Test
    public void registerForALiveEvent() throws Exception {
        Activity screen = openCard("110");
        assertEquals("VILTDetailV2Activity", screen.getClass().getSimpleName());
        screen.findViewById(R.id.appCompatButton_viltDetailV2_registerButton).performClick();
        idle(2);
        assertEquals("Approved", card("110").trainingDetails.registrations.state);
        assertEquals(1, card("110").trainingDetails.registrationsCount);
    }
}
