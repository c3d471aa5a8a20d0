package com.galvatro.view.progressMaterialButton;

import android.view.Gravity;

/**
 * How a button shows its progress: the text beside the spinner (a string resource or a text), the
 * spinner's colour and radius in pixels, and where it sits (Gravity.START or END of the text, or
 * CENTER for the spinner alone).
 */
public class ProgressParams {

    private Integer buttonTextRes;
    private String buttonText;
    private int progressColor;
    private int progressRadiusPx;
    private int gravity = Gravity.END;

    public Integer getButtonTextRes() {
        return buttonTextRes;
    }

    public void setButtonTextRes(Integer buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getProgressRadiusPx() {
        return progressRadiusPx;
    }

    public void setProgressRadiusPx(int progressRadiusPx) {
        this.progressRadiusPx = progressRadiusPx;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
