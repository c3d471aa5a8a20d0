package com.galvatro.model;

import java.util.List;

public class AssignTeam {
    public User assignor;
    public int id;
    public List<?> message;
    public String name;
}
