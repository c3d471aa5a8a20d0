/*
 * Holds a team's string id and name, its assignor User and an untyped message list.
 */
package com.galvatro.model;

import java.util.List;

public class AssignTeam {
    public User assignor;
    public String id;
    public List<?> message;
    public String name;
}
