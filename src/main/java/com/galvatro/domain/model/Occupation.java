/*
 * Serializable occupation entry with an id, a name, a category and the organization id, which is
 * kept in a snake_case field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Occupation implements Serializable {
    public String category;
    public int id;
    public String name;
    public int organization_id;
}
