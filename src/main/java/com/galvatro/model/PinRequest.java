/*
 * Pin request that names the object and the pinnable item by id and type.
 */
package com.galvatro.model;

public class PinRequest {
    public String objectId;
    public String objectType;
    public int pinnableId;
    public String pinnableType;
}
