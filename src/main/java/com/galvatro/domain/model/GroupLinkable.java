/*
 * An id and a type naming what a comment is linked to.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupLinkable implements Serializable {
    public int id;
    public String type;
}
