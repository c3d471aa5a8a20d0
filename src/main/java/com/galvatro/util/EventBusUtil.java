package com.galvatro.util;

import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.MediaCardEventForMiniCards;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

/**
 * Tells the card lists what the media player is doing, so the card of the playing item shows it.
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    /**
     * @param previousCardId the card whose media played before, if it changed
     * @param currentCardId  the card whose media the state is about
     */
    public static void postMediaStateEvent(String previousCardId, String currentCardId, Media.MediaState mediaState) {
        MediaCardEvent event = new MediaCardEvent();
        event.previousCardId = previousCardId;
        event.currentCardId = currentCardId;
        event.mediaState = mediaState;
        EventBus.getDefault().post(event);
    }

    /**
     * The same for the mini cards of the lists.
     */
    public static void postMiniCardStateEvent(String previousCardId, String currentCardId, Media.MediaState mediaState) {
        MediaCardEventForMiniCards event = new MediaCardEventForMiniCards();
        event.previousCardId = previousCardId;
        event.currentCardId = currentCardId;
        event.mediaState = mediaState;
        EventBus.getDefault().post(event);
    }
}
