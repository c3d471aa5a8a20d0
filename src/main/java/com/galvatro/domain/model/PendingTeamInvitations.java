/*
 * Serializable pending invitation that names the invitable item's id and type as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PendingTeamInvitations implements Serializable {
    public String invitableId;
    public String invitableType;
}
