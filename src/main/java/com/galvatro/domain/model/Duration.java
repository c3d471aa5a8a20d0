/*
 * Wraps one DurationInnerModel.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Duration implements Serializable {
    public DurationInnerModel durationInnerModel;
}
