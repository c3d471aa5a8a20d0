/*
 * One answer option with a nullable Integer id, option text and a correctness flag.
 */
package com.galvatro.model;

public class QuizOption {
    public Integer id;
    public boolean isCorrect;
    public String option;
}
