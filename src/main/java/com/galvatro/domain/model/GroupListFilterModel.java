/*
 * A group list filter: a name, an id, an optional count and a selection flag that setSelected
 * changes.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupListFilterModel implements Serializable {
    private String filterName;
    private int filterId;
    /**
     * -1 when the filter shows no count.
     */
    private int filterCount;
    private boolean isSelected;

    public GroupListFilterModel(String filterName, int filterId, int filterCount, boolean isSelected) {
        this.filterName = filterName;
        this.filterId = filterId;
        this.filterCount = filterCount;
        this.isSelected = isSelected;
    }

    public int getFilterId() {
        return filterId;
    }

    /**
     * The name, followed by the count in brackets when there is one.
     */
    public String getFilterNameCount() {
        // For example, name "Open" with count 3 gives "Open (3)". A count of 0 still shows "(0)",
        // because only negative counts are left out.
        return filterCount >= 0 ? filterName + " (" + filterCount + ")" : filterName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
