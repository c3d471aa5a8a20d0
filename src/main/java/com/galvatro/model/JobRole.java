/*
 * One job role, given by label and role id strings.
 */
package com.galvatro.model;

public class JobRole {
    public String label;
    public String roleId;
}
