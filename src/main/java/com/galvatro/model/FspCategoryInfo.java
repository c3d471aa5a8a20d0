/*
 * One category option, given by string id and title.
 */
package com.galvatro.model;

public class FspCategoryInfo {
    public String id;
    public String title;
}
