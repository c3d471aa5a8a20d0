/*
 * Pairs one Card with one Success object in public fields, without behavior.
 */
package com.galvatro.model;

public class AddToPathwayModel {
    public Card card;
    public Success successes;
}
