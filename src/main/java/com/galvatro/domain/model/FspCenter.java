/*
 * A center id with its co-lead center.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FspCenter implements Serializable {
    public String coLeadCenter;
    public String id;
}
