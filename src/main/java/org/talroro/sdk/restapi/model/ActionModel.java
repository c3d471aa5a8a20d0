package org.talroro.sdk.restapi.model;

/**
 * One entry of the image editor's action list: its icon, label and the action it stands for.
 */
public class ActionModel {
    public int actionImage;
    public String actionLable;
    public String actionName;

    public ActionModel(int actionImage, String actionLable, String actionName) {
        this.actionImage = actionImage;
        this.actionLable = actionLable;
        this.actionName = actionName;
    }
}
