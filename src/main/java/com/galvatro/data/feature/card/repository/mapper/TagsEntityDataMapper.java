package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a card's tags from the REST model to the domain Tags.
 */
public class TagsEntityDataMapper {

    /**
     * Returns null for a null list; null tags inside the list are left out.
     */
    public static List<com.galvatro.domain.model.Tags> mapTags(List<Tags> tags) {
        if (tags == null) {
            return null;
        }
        List<com.galvatro.domain.model.Tags> result = new ArrayList<>();
        for (Tags tag : tags) {
            if (tag != null) {
                com.galvatro.domain.model.Tags item = new com.galvatro.domain.model.Tags();
                item.name = tag.name;
                result.add(item);
            }
        }
        return result;
    }
}
