/*
 * Holds a card level's id, its level and plan strings, and an HTML-content flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardLevel implements Serializable {
    public int id;
    public boolean isHtmlContent;
    public String level;
    public String plan;
}
