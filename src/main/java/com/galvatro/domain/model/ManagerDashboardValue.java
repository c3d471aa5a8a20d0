/*
 * A single string setting about editing managers.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ManagerDashboardValue implements Serializable {
    public String mAllowUserToEditManager;
}
