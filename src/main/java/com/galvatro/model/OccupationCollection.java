/*
 * Maps string keys to lists of Occupation entries.
 */
package com.galvatro.model;

import java.util.HashMap;
import java.util.List;

public class OccupationCollection {
    public HashMap<String,List<Occupation>> occupationMap;
}
