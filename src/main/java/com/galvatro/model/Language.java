/*
 * Holds a list of LanguageBuckets.
 */
package com.galvatro.model;

import java.util.List;

public class Language {
    public List<LanguageBuckets> buckets;
}
