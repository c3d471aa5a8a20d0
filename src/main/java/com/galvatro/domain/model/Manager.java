/*
 * A manager with the users who report to them.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Manager implements Serializable {
    public User manager;
    public List<User> reporters;
}
