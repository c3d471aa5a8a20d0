/*
 * Serializable quiz: ids, scoring counts and passing criteria, edit and report permissions,
 * mandatory and re-answer flags, and its questions.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Quiz implements Serializable {
    public int averageScore;
    public boolean canBeEdited;
    public boolean canDownloadReport;
    public int cardId;
    /**
     * hasAttempted, passed and quizPassedAttempts are wrappers that can be null. The other numbers
     * and flags read 0 or false when never set.
     */
    public Boolean hasAttempted;
    public int id;
    public boolean mandatory;
    public Boolean passed;
    public int passingCriteria;
    public int quizAttemptsCount;
    public Integer quizPassedAttempts;
    public List<QuizQuestion> quizQuestions;
    public boolean reAnswerable;
}
