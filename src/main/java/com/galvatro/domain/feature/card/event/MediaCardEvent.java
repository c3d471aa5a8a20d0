package com.galvatro.domain.feature.card.event;

import com.media.controller.Media;

/**
 * Reports a change of the media player: the card now playing, its state, and the card that played before (which has ended).
 */
public class MediaCardEvent {
    public String currentCardId;
    public String previousCardId;
    public String nextCardId;
    public Media.MediaState mediaState;
}
