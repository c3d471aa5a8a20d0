/*
 * Holds a user list, AssignedLearningMatrix entries and an isMkpAdmin flag, with the total kept as
 * a String.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Reporters implements Serializable {
    public ArrayList<AssignedLearningMatrix> assignedLearningMatrix;
    public boolean isMkpAdmin;
    public String total;
    public ArrayList<User> users;
}
