package com.galvatro.model;

public class QuizOption {
    public int id;
    public boolean isCorrect;
    public String option;
}
