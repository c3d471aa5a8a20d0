/*
 * A notification with an id, title, message, image path, type and action.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EdPostInsightNotification implements Serializable {
    public String action;
    public int id;
    public String imagePath;
    public String message;
    public String title;
    public String type;
}
