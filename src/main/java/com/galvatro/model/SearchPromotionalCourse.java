/*
 * Page of promotional course offerings; page and total are ints, while perpage is a string.
 */
package com.galvatro.model;

import java.util.List;

public class SearchPromotionalCourse {
    public List<PromotionalCourse> offerings;
    public int page;
    public String perpage;
    public int total;
}
