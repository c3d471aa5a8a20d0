/*
 * Links a card to a pathway, with ids named correct and wrong.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class InPathways implements Serializable {
    public int cardId;
    public String correctId;
    public int id;
    public String pathwayId;
    public String wrongId;
}
