/*
 * Holds popular and recent search strings in two separate lists.
 */
package com.galvatro.model;

import java.util.List;

public class InitialSearchResult {
    public List<String> popular;
    public List<String> recent;
}
