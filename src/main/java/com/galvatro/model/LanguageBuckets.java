/*
 * One language bucket: a LanguageKey and its int docCount.
 */
package com.galvatro.model;

public class LanguageBuckets {
    public int docCount;
    public LanguageKey key;
}
