/*
 * Response holding a single flag, allAdd, read through isAllAdd.
 */
package com.beltavo.voicebase.model;

public class AddOrDelResp {

    private boolean allAdd;

    public boolean isAllAdd() {
        return allAdd;
    }

    public void setAllAdd(boolean allAdd) {
        this.allAdd = allAdd;
    }

}
