/*
 * Holds a list of content id strings; the list order is the only ordering it carries.
 */
package com.galvatro.model;

import java.util.List;

public class CustomOrderCardParameter {
    public List<String> contentIds;
}
