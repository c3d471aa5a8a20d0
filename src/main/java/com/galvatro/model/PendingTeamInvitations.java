/*
 * Pending invitation target, given by invitable id and type strings.
 */
package com.galvatro.model;

public class PendingTeamInvitations {
    public String invitableId;
    public String invitableType;
}
