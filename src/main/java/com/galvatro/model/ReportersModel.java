/*
 * List of reporting users, with an isMkpAdmin flag.
 */
package com.galvatro.model;

import java.util.List;

public class ReportersModel {
    public boolean isMkpAdmin;
    public List<User> reporters;
}
