/*
 * A named item with a numeric id and a free-form type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PermittedItem implements Serializable {
    public int id;
    public String type;
    public String name;
}
