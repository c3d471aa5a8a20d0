/*
 * Pairs the pathway completion behaviour setting with the completion state setting.
 */
package com.galvatro.model;

public class PathwayCompletionConfig {
    public PathwayCompletionBehaviour pathwayCompletionBehaviour;
    public PathwayCompletionState pathwayCompletionState;
}
