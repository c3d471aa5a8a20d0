/*
 * Holds one manager User and the list of reporting Users.
 */
package com.galvatro.model;

import java.util.List;

public class Manager {
    public User manager;
    public List<User> reporters;
}
