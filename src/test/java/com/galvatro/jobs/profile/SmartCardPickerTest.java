package com.galvatro.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.navigator.CardNavigator;

import org.junit.Test;

/** Job #88: the SmartCard picker searches the organisation's own content through the search service the app's properties name. */
public class SmartCardPickerTest extends ProfileJobs {

    /** The picker's search service sits at the fixed address of services.properties (127.0.0.1:8080/search/). */
    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void pickerFindsSmartCards() throws Exception {
        CardNavigator.Companion.openSearchSmartCard(host, new Bundle(), "search_pathway_screen");
        Activity picker = started();
        assertEquals("SearchSmartCardV3Activity", picker.getClass().getSimpleName());
        ((SearchView) picker.findViewById(R.id.et_search)).setQuery("code", true);
        idle(3);
        RecyclerView internal = picker.findViewById(R.id.rv_internal_or_org_content);
        assertTrue("no internal content found", internal.getAdapter().getItemCount() > 0);
        assertShows(picker, "Readable code");
    }
}
