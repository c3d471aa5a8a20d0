package com.galvatro.model;

public class QuizOption {
    public String id;
    public boolean isCorrect;
    public String option;
}
