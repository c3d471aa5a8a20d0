package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of string ids: a card id and a pathway id.
 */
public class AddSmartBiteToPathwayParameter implements Serializable {
    public String cardId;
    public String pathwayId;
}
