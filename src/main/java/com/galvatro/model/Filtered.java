/*
 * Wraps one FilteredValues object, which holds the bucket list.
 */
package com.galvatro.model;

public class Filtered {
    public FilteredValues values;
}
