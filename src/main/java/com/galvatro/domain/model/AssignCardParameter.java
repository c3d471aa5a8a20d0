package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable wrapper around one AssignCardItem.
 */
public class AssignCardParameter implements Serializable {
    public AssignCardItem assignment;
}
