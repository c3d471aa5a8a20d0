/*
 * One dashboard entry: its name and a visible flag.
 */
package com.galvatro.model;

public class DashboardInfo {
    public String name;
    public boolean visible;
}
