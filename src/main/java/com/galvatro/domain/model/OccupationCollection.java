/*
 * Serializable map from a string key to lists of occupations. The map starts empty, so callers can
 * put entries without a null check.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OccupationCollection implements Serializable {
    public HashMap<String, List<Occupation>> occupationMap = new HashMap<>();
}
