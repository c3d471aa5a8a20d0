/*
 * A list of assignments that carries both a count and a total.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerAssignmentModel implements Serializable {
    public int count;
    public ArrayList<Assignment> data;
    public int total;
}
