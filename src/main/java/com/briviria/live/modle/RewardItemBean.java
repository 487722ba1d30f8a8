package com.briviria.live.modle;

import java.io.Serializable;

/**
 * Plain mutable holder for one item: an int index and value, a unit string, and two boolean flags,
 * selected and edit.
 */
public class RewardItemBean implements Serializable {

    private int index;
    private int value;
    private boolean selected;
    private String unit;
    private boolean edit;

    /**
     * Leaves index and value at 0, selected and edit false, and unit null until their setters run.
     */
    public RewardItemBean() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Only reports the flag; this class itself acts on neither edit nor selected.
     */
    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
