package com.galvatro.domain.feature.card.event;

import com.media.controller.Media;

/**
 * Reports a change of the media player for the mini cards of the profile: the card now playing, its state, and the card that played before.
 */
public class MediaCardEventForMiniCards {
    public String currentCardId;
    public String previousCardId;
    public Media.MediaState mediaState;
}
