/*
 * Holds the messageBelowLogIn entry as an OrgLabelMenuConfig.
 */
package com.galvatro.model;

public class OrgWebLoginConfig {
    public OrgLabelMenuConfig messageBelowLogIn;
}
