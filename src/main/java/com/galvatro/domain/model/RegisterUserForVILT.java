/*
 * A Serializable wrapper around one TrainingDetails reference, null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RegisterUserForVILT implements Serializable {
    public TrainingDetails trainingDetails;
}
