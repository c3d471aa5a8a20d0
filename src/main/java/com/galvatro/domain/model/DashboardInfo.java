/*
 * Names one dashboard item and records whether it is visible; visible starts false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DashboardInfo implements Serializable {

    public String name;

    public boolean visible;
}
