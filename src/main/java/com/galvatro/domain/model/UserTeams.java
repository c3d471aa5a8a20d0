/*
 * Holds a team name with its teamId, kept as a String.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserTeams implements Serializable {
    public String name;
    public String teamId;
}
