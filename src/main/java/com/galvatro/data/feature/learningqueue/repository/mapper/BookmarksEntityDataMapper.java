/*
 * Turns a bookmark reply into domain cards through CardEntityDataMapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the user's bookmarks ({"bookmarks":{"cards":[...],"total":n}}) to domain cards.
 */
public class BookmarksEntityDataMapper {

    public static List<Card> toBookmarks(BookmarkEntity bookmarkEntity) {
        // A missing reply, bookmarks object or card list each give an empty, mutable list rather
        // than null, so callers can iterate without checks.
        if (bookmarkEntity == null || bookmarkEntity.bookmarks == null || bookmarkEntity.bookmarks.cards == null) {
            return new ArrayList<>();
        }
        return CardEntityDataMapper.mapCards(bookmarkEntity.bookmarks.cards);
    }
}
