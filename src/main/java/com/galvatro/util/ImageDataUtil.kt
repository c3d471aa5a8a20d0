package com.galvatro.util

import com.galvatro.domain.model.Card

/**
 * Card images that differ from the card's own image: the first picture inside an HTML card's
 * text, and a video card's thumbnail.
 */
object ImageDataUtil {

    private val IMG_SRC = Regex("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)

    /**
     * The first image in the card's HTML text, else the card's image.
     */
    @JvmStatic
    fun getHtmlCardImageUrl(card: Card?): String? {
        val message = card?.message
        if (message != null) {
            IMG_SRC.find(message)?.let { return it.groupValues[1] }
        }
        return ImageUtil.getCardProfileImageUrl(card)
    }

    /**
     * The thumbnail of the card's video file, else the card's image.
     */
    @JvmStatic
    fun getVideoImageUrl(card: Card?): String? {
        val thumbnail = card?.filestack.orEmpty().filterNotNull()
            .firstOrNull { it.mimetype?.startsWith("video/") == true && !it.thumbnailUrl.isNullOrEmpty() }
            ?.thumbnailUrl
        return thumbnail ?: ImageUtil.getCardProfileImageUrl(card)
    }
}
