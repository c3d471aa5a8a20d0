/*
 * Holds a list of pathway Cards.
 */
package com.galvatro.model;

import java.util.List;

public class Success {
    public List<Card> pathways;
}
