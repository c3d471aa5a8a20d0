/*
 * Holds an int id, the registered User, and state and training id strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Registrations implements Serializable {
    public int id;
    public User registerUser;
    public String state;
    public String trainingId;
}
