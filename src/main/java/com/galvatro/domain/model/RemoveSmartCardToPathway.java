/*
 * Holds a list of card id strings and a deleteDependent flag, false by default.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RemoveSmartCardToPathway implements Serializable {
    public List<String> cardIds;
    public boolean deleteDependent;
}
