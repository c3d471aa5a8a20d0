/*
 * Converts a domain content-completion record into the model sent when marking content complete.
 * There are two variants: mapCompletionWithRating sends only the completable id plus a rating,
 * while mapCompletion sends id, type, state, topics and language but no rating. Both return null
 * for null input.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.ContentRatingItem;
import com.galvatro.model.UserContentCompletion;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserContentCompletionDataMapper {

    @Inject
    public UserContentCompletionDataMapper() {

    }

    /**
     * The rating is always copied, but level only when non-empty, so a null or empty level leaves
     * the target's level at its initial value.
     */
    private static ContentRatingItem mapContentRatingItem(com.galvatro.domain.model.ContentRatingItem contentRatingItem) {
        ContentRatingItem contentRatingItemdata = null;
        if (contentRatingItem != null) {
            contentRatingItemdata = new ContentRatingItem();
            contentRatingItemdata.rating = contentRatingItem.rating;
            if (contentRatingItem.level != null && !contentRatingItem.level.isEmpty()) {
                contentRatingItemdata.level = contentRatingItem.level;
            }
        }
        return contentRatingItemdata;
    }

    /**
     * Only completable_id and the rating are set; type, state, topics and language stay unset.
     */
    public static UserContentCompletion mapCompletionWithRating(com.galvatro.domain.model.UserContentCompletion userContentCompletion) {
        UserContentCompletion userContentCompletions = null;

        if (userContentCompletion != null) {
            userContentCompletions = new UserContentCompletion();
            userContentCompletions.completable_id = userContentCompletion.completableId;
            userContentCompletions.contentRatingItem = mapContentRatingItem(userContentCompletion.contentRatingItem);
        }

        return userContentCompletions;
    }

    /**
     * Copies the completion fields without any rating, so contentRatingItem stays unset.
     */
    public static UserContentCompletion mapCompletion(com.galvatro.domain.model.UserContentCompletion userContentCompletion) {
        UserContentCompletion userContentCompletions = null;

        if (userContentCompletion != null) {
            userContentCompletions = new UserContentCompletion();
            userContentCompletions.completable_id = userContentCompletion.completableId;
            userContentCompletions.completable_type = userContentCompletion.completableType;
            userContentCompletions.state = userContentCompletion.state;
            userContentCompletions.topics = userContentCompletion.topics;
            userContentCompletions.completionLanguage = userContentCompletion.completionLanguage;
        }
        return userContentCompletions;
    }
}
