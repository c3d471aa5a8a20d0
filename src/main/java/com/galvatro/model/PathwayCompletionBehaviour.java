/*
 * Holds only a default value string for pathway completion behaviour.
 */
package com.galvatro.model;

public class PathwayCompletionBehaviour {
    public String defaultValue;
}
