package com.galvatro.domain.feature.channelV2.event;

import com.galvatro.domain.model.Card;

/**
 * Tells the channel screens that a card was featured in, or taken out of the featured cards of, a channel.
 */
public class FeaturedUnFeaturedCardEvent {
    public Card card;
    public int channelId;
    public boolean isFeatured;
}
