/*
 * An int id with a type string, both public.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityLinkableItem implements Serializable {
    public int id;
    public String type;
}
