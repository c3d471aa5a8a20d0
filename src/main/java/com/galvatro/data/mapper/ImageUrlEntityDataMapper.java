package com.galvatro.data.mapper;

import com.galvatro.model.ImageUrls;

/**
 * Maps the image URLs of a REST reply (a card's images, a user's avatar) to the domain ImageUrls.
 */
public class ImageUrlEntityDataMapper {

    /**
     * Returns null for null input, so a missing image stays missing.
     */
    public static com.galvatro.domain.model.ImageUrls mapImageUrls(ImageUrls imageUrls) {
        if (imageUrls == null) {
            return null;
        }
        com.galvatro.domain.model.ImageUrls result = new com.galvatro.domain.model.ImageUrls();
        result.medium = imageUrls.medium;
        result.small = imageUrls.small;
        return result;
    }
}
