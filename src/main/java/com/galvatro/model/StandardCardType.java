/*
 * Wrapper that holds one StandardType of card type buckets.
 */
package com.galvatro.model;

public class StandardCardType {
    public StandardType standardType;
}
