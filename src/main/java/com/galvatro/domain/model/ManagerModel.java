/*
 * A manager and their reporters, each settable through a setter. getManager is a separate String
 * field, not a method.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ManagerModel implements Serializable {
    public String getManager;
    public User manager;
    public List<User> reporters;

    public void setManager(User manager) {
        this.manager = manager;
    }

    public void setReporters(List<User> reporters) {
        this.reporters = reporters;
    }
}
