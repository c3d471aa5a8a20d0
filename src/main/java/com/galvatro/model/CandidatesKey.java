/*
 * Holds a single string field named candidates, with no further structure.
 */
package com.galvatro.model;

public class CandidatesKey {
    public String candidates;
}
