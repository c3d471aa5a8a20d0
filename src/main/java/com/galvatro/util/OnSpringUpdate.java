package com.galvatro.util;

/**
 * Receives each value of a running spring animation.
 */
public interface OnSpringUpdate {

    void onSpringUpdate(double value);
}
