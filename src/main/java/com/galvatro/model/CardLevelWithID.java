/*
 * Extends CardLevel with an int id and keeps the inherited level, flag and plan.
 */
package com.galvatro.model;

public class CardLevelWithID extends CardLevel {
    public int id;
}
