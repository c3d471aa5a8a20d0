/*
 * One question with its options, its attempts and a nullable passed flag.
 */
package com.galvatro.model;

import java.util.List;

public class QuizQuestion {
    public Integer id;
    public Boolean passed;
    public String question;
    public List<String> questionAttempts;
    public List<QuizOption> questionOptions;
}
