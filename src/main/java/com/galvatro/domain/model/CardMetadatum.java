/*
 * Holds a card's content platform, plan, id and an HTML-content flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardMetadatum implements Serializable {
    public String contentPlatform;
    public int id;
    public boolean isHtmlContent;
    public String plan;
}
