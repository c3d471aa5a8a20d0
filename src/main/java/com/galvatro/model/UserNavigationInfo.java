/*
 * Holds one CoBranding value in a single public field.
 */
package com.galvatro.model;

public class UserNavigationInfo {
    public CoBranding coBranding;
}
