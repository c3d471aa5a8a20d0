/*
 * Holds content id strings in list order.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CustomOrderCardParameter implements Serializable {
    public List<String> contentIds;
}
