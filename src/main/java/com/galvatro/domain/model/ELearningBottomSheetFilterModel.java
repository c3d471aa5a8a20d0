/*
 * A bottom-sheet filter option: a label id, a string id and a selected flag. All three are set at
 * construction and can be changed later through setters.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ELearningBottomSheetFilterModel implements Serializable {
    private int labelId;
    private String id;
    private boolean isSelected;

    public ELearningBottomSheetFilterModel(int labelId, String id, boolean isSelected) {
        this.labelId = labelId;
        this.id = id;
        this.isSelected = isSelected;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only way to change the selection after construction; isSelected() reads it back.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
