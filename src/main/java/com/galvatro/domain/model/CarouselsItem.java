/*
 * A labelled carousel: its id, its label and the Card objects it shows.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CarouselsItem implements Serializable {
    public List<Card> carouselsCardsList;
    public String id;
    public String label;
}
