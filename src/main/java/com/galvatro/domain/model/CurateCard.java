/*
 * A curated card's id and the reason given for it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CurateCard implements Serializable {
    public String id;
    public String reason;
}
