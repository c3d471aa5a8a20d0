package com.galvatro.model;

import java.util.List;

public class QuizQuestion {
    public int id;
    public String passed;
    public String question;
    public List<String> questionAttempts;
    public List<String> questionOptions;
}
