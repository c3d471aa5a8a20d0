package com.galvatro.model;

import java.util.List;

public class QuizQuestion {
    public String id;
    public Boolean passed;
    public String question;
    public List<String> questionAttempts;
    public List<QuizOption> questionOptions;
}
