/*
 * Serializable pin request that names an object by its id and type, and a pinnable item by its int
 * id and type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PinRequest implements Serializable {
    public String objectId;
    public String objectType;
    public int pinnableId;
    public String pinnableType;
}
