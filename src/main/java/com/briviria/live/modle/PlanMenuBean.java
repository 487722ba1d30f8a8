/*
 * Holds menu definitions in three lists: two of PlanMenuListBean entries and one tree of
 * TalentListMenu nodes. Only PlanMenuListBean implements Parcelable, writing and reading its three
 * fields in a fixed order so entries can travel inside an Android Parcel. TalentListMenu nests
 * itself through nextLevelMenu to any depth.
 */
package com.briviria.live.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlanMenuBean {


    /**
     * Has the same element type as planMenuList; the two lists are independent and nothing here
     * keeps them in step.
     */
    private List<PlanMenuListBean> planQiuMenuList;

    private List<PlanMenuListBean> planMenuList;
    private List<TalentListMenu> talentListMenu;

    public List<PlanMenuListBean> getPlanQiuMenuList() {
        return planQiuMenuList;
    }

    public void setPlanQiuMenuList(List<PlanMenuListBean> planQiuMenuList) {
        this.planQiuMenuList = planQiuMenuList;
    }

    public List<PlanMenuListBean> getPlanMenuList() {
        return planMenuList;
    }

    public void setPlanMenuList(List<PlanMenuListBean> planMenuList) {
        this.planMenuList = planMenuList;
    }

    public List<TalentListMenu> getTalentListMenu() {
        return talentListMenu;
    }

    public void setTalentListMenu(List<TalentListMenu> talentListMenu) {
        this.talentListMenu = talentListMenu;
    }

    /**
     * The one Parcelable type in this file; the outer PlanMenuBean and TalentListMenu cannot go
     * into a Parcel directly.
     */
    public static class PlanMenuListBean implements Parcelable {

        private String menuName;
        private int positionSort;
        private int queryType;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getPositionSort() {
            return positionSort;
        }

        public void setPositionSort(int positionSort) {
            this.positionSort = positionSort;
        }

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        /**
         * Returns 0 because the flattened form holds only a String and two ints, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.menuName);
            dest.writeInt(this.positionSort);
            dest.writeInt(this.queryType);
        }

        public PlanMenuListBean() {
        }

        /**
         * Reads back in write order. Writing "Top", 3, 1 yields menuName "Top", positionSort 3,
         * queryType 1. Swapping the two readInt calls would silently give positionSort 1 and
         * queryType 3.
         */
        protected PlanMenuListBean(Parcel in) {
            this.menuName = in.readString();
            this.positionSort = in.readInt();
            this.queryType = in.readInt();
        }

        /**
         * Android looks up this public static final CREATOR to rebuild entries from a Parcel.
         * newArray returns an array filled with nulls.
         */
        public static final Parcelable.Creator<PlanMenuListBean> CREATOR = new Parcelable.Creator<PlanMenuListBean>() {
            @Override
            public PlanMenuListBean createFromParcel(Parcel source) {
                return new PlanMenuListBean(source);
            }

            @Override
            public PlanMenuListBean[] newArray(int size) {
                return new PlanMenuListBean[size];
            }
        };
    }

    /**
     * Tree node. isHasNextMenu is a separate boolean that is not derived from nextLevelMenu, so
     * the two can disagree; a tree walker should also handle a null child list.
     */
    public static class TalentListMenu {

        private boolean isHasNextMenu;
        private String menuName;
        private int menuType;
        private List<TalentListMenu> nextLevelMenu;

        /**
         * Defaults to false when never set.
         */
        public boolean isIsHasNextMenu() {
            return isHasNextMenu;
        }

        public void setIsHasNextMenu(boolean isHasNextMenu) {
            this.isHasNextMenu = isHasNextMenu;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getMenuType() {
            return menuType;
        }

        public void setMenuType(int menuType) {
            this.menuType = menuType;
        }

        public List<TalentListMenu> getNextLevelMenu() {
            return nextLevelMenu;
        }

        public void setNextLevelMenu(List<TalentListMenu> nextLevelMenu) {
            this.nextLevelMenu = nextLevelMenu;
        }
    }
}
