/*
 * Structured items, each wrapping a Card, plus a total count.
 */
package com.galvatro.model;

import java.util.List;

public class StructureItemInnerModel {
    public List<StructuredItems> structuredItems;
    public int total;
}
