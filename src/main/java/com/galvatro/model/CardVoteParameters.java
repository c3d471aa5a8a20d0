/*
 * Wraps one CardVoteParameter under the field name vote.
 */
package com.galvatro.model;

public class CardVoteParameters {
    public CardVoteParameter vote;
}
