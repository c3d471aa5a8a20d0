package com.galvatro.domain.model;

import java.io.Serializable;

public class QuizOption implements Serializable {
    public String id;
    public boolean isCorrect;
    public boolean isSelected;
    public String option;
}
