/*
 * Holds a single int id for one voter.
 */
package com.galvatro.model;

public class GroupFeedVotersList {
    public int id;
}
