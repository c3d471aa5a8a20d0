/*
 * Holds two left-rail team activity flags, visible and onlyConversation.
 */
package com.galvatro.model;

public class LeftRailTeamActivity {
    public boolean onlyConversation;
    public boolean visible;
}
