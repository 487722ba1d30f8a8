/*
 * Holds a list of BestSpecialBean entries. Each entry joins a nested SpecialInfoBean carrying a
 * logo string with an EventInfoBean from the same package, which is the same type StartImage's
 * AppStartImageBean uses. Either part of an entry can be null.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class SpecialCollectInfoBean implements Serializable {

    private List<BestSpecialBean> bestSpecial;

    public List<BestSpecialBean> getBestSpecial() {
        return bestSpecial;
    }

    public void setBestSpecial(List<BestSpecialBean> bestSpecial) {
        this.bestSpecial = bestSpecial;
    }

    public static class BestSpecialBean implements Serializable {

        private SpecialInfoBean specialInfo;
        /**
         * Java serialization of this bean succeeds only if the object stored here is itself
         * Serializable at run time; otherwise writeObject throws NotSerializableException.
         */
        private EventInfoBean eventInfo;

        public SpecialInfoBean getSpecialInfo() {
            return specialInfo;
        }

        public void setSpecialInfo(SpecialInfoBean specialInfo) {
            this.specialInfo = specialInfo;
        }

        public EventInfoBean getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(EventInfoBean eventInfo) {
            this.eventInfo = eventInfo;
        }

        public static class SpecialInfoBean implements Serializable {

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
