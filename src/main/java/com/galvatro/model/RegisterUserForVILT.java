/*
 * Request wrapper that nests TrainingDetails under the trainingDetails field.
 */
package com.galvatro.model;

public class RegisterUserForVILT {
    public TrainingDetails trainingDetails;
}
