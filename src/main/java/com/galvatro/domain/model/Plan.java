/*
 * Serializable wrapper that holds one PlanInnerModel.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Plan implements Serializable {
    public PlanInnerModel planInnerModel;
}
