package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of a Registrations list and a separate int total.
 */
public class AttendeesData implements Serializable {
    public List<Registrations> registrations;
    public int total;
}
