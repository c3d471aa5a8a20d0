package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record with an assignor User, an id and name, and a List<?> message.
 */
public class AssignTeam implements Serializable {
    public User assignor;
    public String id;
    public List<?> message;
    public String name;
}
