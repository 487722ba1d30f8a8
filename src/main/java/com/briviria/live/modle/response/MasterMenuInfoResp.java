/*
 * Lists menu entries, each pairing a collectionId string with a menuName string.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class MasterMenuInfoResp implements Serializable {

    private List<MasterMenuInfo> masterMenuInfo;

    public List<MasterMenuInfo> getMasterMenuInfo() {
        return masterMenuInfo;
    }

    public void setMasterMenuInfo(List<MasterMenuInfo> masterMenuInfo) {
        this.masterMenuInfo = masterMenuInfo;
    }

    public static class MasterMenuInfo implements Serializable {

        /**
         * Kept as a String, so ids must be compared with equals rather than ==. It is null when
         * unset.
         */
        private String collectionId;
        private String menuName;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
