package com.galvatro.jobs.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.feature.channelDetail.view.activity.ChannelDetailActivity;
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Jobs #61-#73: channels, from their screens through the program's classes to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        backend.start(0);
        Screens.signIn(backend, "learner@acme.test", "Learner#2024");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The extras CardNavigator.openChannelDetailV1 puts. */
    private static Intent channel(int id) {
        return new Intent().putExtra("channel_id", id).putExtra("channel_screen_type", "channel_list_screen");
    }

    /** #61: the channel's header and its cards (GET /api/v2/channels/{id}, .../cards). */
    @Test
    public void openChannel() throws Exception {
        ChannelDetailActivity screen = Screens.open(ChannelDetailActivity.class, channel(1));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Engineering") && texts.contains("Software engineering practice"));
        RecyclerView carousels = screen.findViewById(R.id.recyclerView_channelDetail_carouselsList);
        List<String> titles = new ArrayList<>();
        for (ChannelCard row : ((ChannelDetailCardAdapter) carousels.getAdapter()).getChannelCards()) {
            for (Card card : row.cardList) titles.add(card.title);
        }
        assertTrue(titles.toString(), titles.contains("Readable code") && !titles.contains("Design tokens"));
    }
}
