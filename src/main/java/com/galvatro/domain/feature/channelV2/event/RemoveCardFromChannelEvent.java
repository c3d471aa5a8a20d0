package com.galvatro.domain.feature.channelV2.event;

import com.galvatro.domain.model.Card;

import java.util.List;

/**
 * Tells the channel screens that cards were removed from a channel.
 */
public class RemoveCardFromChannelEvent {
    public Card card;
    public List<String> cardIds;
    public int channelId;
    public boolean isFeatured;
}
