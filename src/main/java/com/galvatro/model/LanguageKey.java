/*
 * Holds a single string field, langauge, as the key of a language bucket.
 */
package com.galvatro.model;

public class LanguageKey {
    public String langauge;
}
