package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RestrictToData implements Serializable {
    public String setTeamsCollection;
    public List<User> userCollection;
}
