/*
 * Serializable quiz question: a nullable id and passed value, the question text, its options, and
 * its attempts kept as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class QuizQuestion implements Serializable {
    public Integer id;
    public Boolean passed;
    public String question;
    public List<String> questionAttempts;
    public List<QuizOption> questionOptions;
}
