/*
 * Holds a list of Assignment entries plus separate int count and total values.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class ManagerAssignmentModel {
    public int count;
    public ArrayList<Assignment> data;
    public int total;
}
