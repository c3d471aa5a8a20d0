package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class BranchSdkReturnInfo implements Serializable {
    public String $desktop_url;
    public String $original_url;
    public LinkedHashMap<String, Integer> data;
    public AssignTeam team;
}
