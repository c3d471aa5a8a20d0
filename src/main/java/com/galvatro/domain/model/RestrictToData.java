package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RestrictToData implements Serializable {
    public List<User> userCollection;
}
