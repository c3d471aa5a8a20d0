package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable record nesting a DeeplinkPayload and an AssignTeam. Two field names begin with $,
 * which Java identifiers allow.
 */
public class BranchSdkReturnInfo implements Serializable {
    public String $desktop_url;
    public String $original_url;
    public DeeplinkPayload data;
    public AssignTeam team;
    public String deep_link_id;
}
