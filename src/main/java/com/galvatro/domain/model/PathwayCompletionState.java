/*
 * Serializable pair of strings holding a pathway's completion behaviour and its state.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PathwayCompletionState implements Serializable {
    public String completionBehaviour;
    public String state;
}
