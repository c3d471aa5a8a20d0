/*
 * A page of promotional course offerings; page and total are ints, but perPage is a String.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SearchPromotionalCourse implements Serializable {
    public List<PromotionalCourse> offerings;
    public int page;
    public String perPage;
    public int total;
}
