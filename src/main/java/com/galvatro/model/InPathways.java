/*
 * One pathway leap entry: int id and card id, with pathway, correct and wrong id strings.
 */
package com.galvatro.model;

public class InPathways {
    public int cardId;
    public String correctId;
    public int id;
    public String pathwayId;
    public String wrongId;
}
