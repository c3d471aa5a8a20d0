/*
 * An id and title pair for a category list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FspCategoryInfo implements Serializable {
    public String id;
    public String title;
}
