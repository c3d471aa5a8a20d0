/*
 * Converts a data-layer Card's Link into a domain Link. mapCardLink copies the link fields and
 * picks the URL the domain link should open, using isScormLink and
 * CardEntityDataMapper.mapFileResources; the class holds no state.
 */
package com.galvatro.data.mapper;

import android.text.TextUtils;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.model.Card;
import com.galvatro.model.Link;

public class LinkEntityDataMapper {

    /**
     * True when the card type equals "scorm" ignoring case, or when the link URL contains
     * "api/scorm" (a case-sensitive match); either argument may be null.
     */
    private static boolean isScormLink(Card dataCard, Link dataLink) {
        return (dataCard != null && "scorm".equalsIgnoreCase(dataCard.cardType)) || (dataLink != null && dataLink.url != null &&
                dataLink.url.contains("api/scorm"));
    }

    public static com.galvatro.domain.model.Link mapCardLink(Card dataCard) {
        com.galvatro.domain.model.Link link = null;
        // A null card, or a card without a link, yields null rather than an empty domain Link.
        if (dataCard != null && dataCard.link != null) {
            Link dataLink = dataCard.link;
            // Creating a new domain Link entity
            link = new com.galvatro.domain.model.Link();
            link.id = dataLink.id;
            link.site = dataLink.site;
            link.imageUrl = dataLink.imageUrl;
            link.originalUrl = dataLink.url;
            // Check if this card is a SCORM card - if so, we'll not modify the URL
            // if sharepoint or dynamed link, we will not modify URL
            if (link.originalUrl != null && (isScormLink(dataCard, dataLink)
                    || dataLink.url.contains("sharepoint.com") || dataLink.url.contains("dynamed.com"))) {
                // These URLs pass through unchanged; a null originalUrl skips this branch even for
                // a SCORM card, so the share-URL branch decides instead.
                link.modifiedUrl = dataLink.url;
            } else if (dataCard.shareUrl != null && TextUtils.getTrimmedLength(dataCard.shareUrl) > 0) {
                // Example: a shareUrl ending in /card/7 gives a modifiedUrl ending in
                // /card/7/visit; a null or all-space shareUrl leaves modifiedUrl unassigned.
                link.modifiedUrl = dataCard.shareUrl + "/visit";
            }
            link.description = dataLink.description;
            link.title = dataLink.title;
            link.type = dataLink.type;
            link.siteName = dataLink.siteName;
            link.videoUrl = dataLink.videoUrl;
            link.embedHtml = dataLink.embedHtml;
            link.fileResources = CardEntityDataMapper.mapFileResources(dataLink.fileResources);
        }

        return link;
    }
}
