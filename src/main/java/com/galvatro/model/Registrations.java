/*
 * One registration with its user, state, numeric id and training id.
 */
package com.galvatro.model;

public class Registrations {
    public int id;
    public User registerUser;
    public String state;
    public String trainingId;
}
