/*
 * Serializable menu node that holds child nodes of its own type, a name, ids for itself and its
 * parent, and a list of BannerImage.WheelPlayImagesBean entries. It only stores and returns
 * values.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HomePageMenu implements Serializable {

    /**
     * Elements are HomePageMenu again, so the menu forms a tree of any depth; recursive walks stop
     * where this list is null or empty.
     */
    private List<HomePageMenu> childMenuList;
    private String menuName;
    private List<BannerImage.WheelPlayImagesBean> wheelPlayImages;
    private String menuId;
    /**
     * A String id kept apart from childMenuList, so nothing here checks it against the enclosing
     * node's menuId.
     */
    private String menuParentId;

    public List<HomePageMenu> getChildMenuList() {
        return childMenuList;
    }

    public void setChildMenuList(List<HomePageMenu> childMenuList) {
        this.childMenuList = childMenuList;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public List<BannerImage.WheelPlayImagesBean> getWheelPlayImages() {
        return wheelPlayImages;
    }

    public void setWheelPlayImages(List<BannerImage.WheelPlayImagesBean> wheelPlayImages) {
        this.wheelPlayImages = wheelPlayImages;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuParentId() {
        return menuParentId;
    }

    public void setMenuParentId(String menuParentId) {
        this.menuParentId = menuParentId;
    }

    /**
     * Holds only a menu name, with no children, ids or images.
     */
    public static class ChildMenuListBean implements Serializable {

        private String menuName;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
