package com.galvatro.domain.model;

import java.io.Serializable;

public class EdPostInsightNotification implements Serializable {
    public String imagePath;
    public String message;
    public String type;
}
