package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable wrapper around one candidates string.
 */
public class CandidatesKey implements Serializable {
    public String candidates;
}
