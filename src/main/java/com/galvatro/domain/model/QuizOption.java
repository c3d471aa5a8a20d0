/*
 * Serializable quiz answer option: a nullable Integer id, the option text, and flags for correct
 * and selected.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class QuizOption implements Serializable {
    public Integer id;
    public boolean isCorrect;
    public boolean isSelected;
    public String option;
}
