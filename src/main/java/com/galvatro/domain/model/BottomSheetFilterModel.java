package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of a label id and a selected flag, kept private behind getters and setters.
 */
public class BottomSheetFilterModel implements Serializable {
    private int labelId;
    private boolean isSelected;

    /**
     * Both values are required at construction, since this class declares no no-argument
     * constructor.
     */
    public BottomSheetFilterModel(int labelId, boolean isSelected) {
        this.labelId = labelId;
        this.isSelected = isSelected;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
