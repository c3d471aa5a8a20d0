/*
 * A named option value with a resource id. resourceId is 0 until setResourceId changes it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ConferencingTimeZoneOptions implements Serializable {
    public String optionName;
    public String optionValue;
    public int resourceId;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
