package com.galvatro.model;

import java.util.List;

public class QuizQuestion {
    public String id;
    public String passed;
    public String question;
    public List<String> questionAttempts;
    public List<QuizOption> questionOptions;
}
