/*
 * Holds a list of Registrations and an int total that is not tied to the list size.
 */
package com.galvatro.model;

import java.util.List;

public class AttendeesData {
    public List<Registrations> registrations;
    public int total;
}
