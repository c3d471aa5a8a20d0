package com.galvatro.data.feature.feed.entity.mapper;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps feed data to the cards the screens show.
 */
public class FeedEntityDataMapper {

    /**
     * A journey section's pack entries as cards (id, type, title, message, lock and images), in
     * order; null entries are skipped and null gives an empty list.
     */
    public static List<Card> mapPackDataToCards(List<PackData> packData) {
        List<Card> cards = new ArrayList<>();
        if (packData == null) {
            return cards;
        }
        for (PackData item : packData) {
            if (item == null) {
                continue;
            }
            Card card = new Card();
            card.id = String.valueOf(item.cardId);
            card.cardType = item.cardType;
            card.title = item.title;
            card.message = item.message;
            card.locked = Boolean.parseBoolean(item.locked);
            card.imageUrls = item.imageUrls;
            cards.add(card);
        }
        return cards;
    }
}
