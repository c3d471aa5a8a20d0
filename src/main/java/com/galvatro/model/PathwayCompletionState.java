/*
 * Completion state setting made of state, behaviour and default value, all strings.
 */
package com.galvatro.model;

public class PathwayCompletionState {
    public String completionBehaviour;
    public String defaultValue;
    public String state;
}
