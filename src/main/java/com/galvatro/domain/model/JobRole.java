/*
 * A job role name and its role id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class JobRole implements Serializable {
    public String jobRole;
    public String roleId;
}
