/*
 * Holds a list of StandardType entries, each of which carries buckets.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class StandardCardType implements Serializable {
    public List<StandardType> standardType;
}
