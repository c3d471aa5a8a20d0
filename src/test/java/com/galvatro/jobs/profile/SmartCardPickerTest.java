package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.navigator.CardNavigator;

import java.util.List;

import org.junit.Test;

/**
 * The SmartCard picker searches the organisation's own content (and, on its Content library tab, the search
 * service the app's properties name); a new pathway's cards screen takes the card picked there, and keeps it locked
 * when the pathway is published.
 */
public class SmartCardPickerTest extends ProfileJobs {

    /** The picker's search service sits at the fixed address of services.properties (127.0.0.1:8080/search/). */
    @Override
    protected int port() {
        return 8080;
    }

    /** Pathways are made by the admin. */
    @Override
    protected String[] account() {
        return new String[] {"admin@acme.test", "Admin#2024"};
    }

    @Test
    public void pickerFindsSmartCards() throws Exception {
        CardNavigator.Companion.openCreatePathway(host, "0", "create_pathway_request", me);
        Activity create = started();
        ((EditText) create.findViewById(R.id.et_add_title)).setText("Locked pathway");
        idle(1);
        create.findViewById(R.id.btn_add_update).performClick();
        started().findViewById(R.id.btn_pathway_next).performClick();
        Activity cards = started();
        cards.findViewById(R.id.btn_add_smartcard).performClick();
        started().findViewById(R.id.card_search_option_item_name_tv).performClick();
        Activity picker = started();
        assertEquals("SearchSmartCardV3Activity", picker.getClass().getSimpleName());
        ((SearchView) picker.findViewById(R.id.et_search)).setQuery("code", true);
        idle(3);
        RecyclerView internal = picker.findViewById(R.id.rv_internal_or_org_content);
        assertTrue("no internal content found", internal.getAdapter().getItemCount() > 0);
        assertShows(picker, "Readable code");
        // the Internal content tab's rows (internal_contents_search) name each card's author
        assertEquals("by Ada Admin", footer(internal));
        internal.getChildAt(0).findViewById(R.id.add_smart_card_button_view).performClick();
        idle(1);
        picker.findViewById(R.id.done_button).performClick();
        idle(2);
        assertEquals("by Ada Admin", footer(cards.findViewById(R.id.smart_card_rv)));
        ((RecyclerView) cards.findViewById(R.id.smart_card_rv)).getChildAt(0).findViewById(R.id.private_view_icon_iv).performClick();
        idle(1);
        cards.findViewById(R.id.btn_publish).performClick();
        runStartedServices();
        until(this::locksACard);
        assertTrue("the pathway keeps no lock", locksACard());
    }

    /** Typing in the picker's search field keeps the keyboard up, key after key. */
    @Test
    public void pickerKeepsKeyboardWhileTyping() throws Exception {
        Activity picker = open(com.galvatro.feature.searchSmartCard.view.activity.SearchSmartCardV3Activity.createIntent(app));
        SearchView search = picker.findViewById(R.id.et_search);
        EditText field = search.findViewById(R.id.search_src_text);
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) picker.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        search.setQuery("co", false);
        idle(2);
        assertTrue("the keyboard went down while typing", shadowOf(keyboard).isSoftInputVisible());
    }

    /** The author line of a list's first card row. */
    private static String footer(RecyclerView rows) {
        return ((TextView) rows.getChildAt(0).findViewById(R.id.pathway_smart_card_footer_name)).getText().toString();
    }

    /** The published pathway, as the program loads it, holds a locked card. */
    private boolean locksACard() {
        com.google.gson.JsonObject pathway = server.records("cards").stream().filter(c -> c.has("title") && "Locked pathway".equals(c.get("title").getAsString())).findFirst().orElse(null);
        List<Card> cards = pathway == null ? null : card(pathway.get("id").getAsString()).packData;
        return cards != null && cards.stream().anyMatch(c -> c.locked);
    }
}
