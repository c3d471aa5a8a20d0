/*
 * Card ids to remove, plus a deleteDependent flag.
 */
package com.galvatro.model;

import java.util.List;

public class RemoveSmartCardToPathway {
    public List<String> cardIds;
    public boolean deleteDependent;
}
