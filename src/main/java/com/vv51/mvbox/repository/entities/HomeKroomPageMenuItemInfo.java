/*
 * Holds one top tab of the home page as a bean with a flag, a menu id, a name and an optional list
 * of sort choices, each of which is a SquareMenuSortBean pairing an id with a display name.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

/**
 * 首页顶部的页签
 */
public class HomeKroomPageMenuItemInfo {
    /**
     * 为首页顶部一级页签
     */
    public static int DEFAULT_FLAG_SELECT = 1;
    /**
     * 城市
     */
    public static int SQUARE_MENU_ID_CITY = 1;

    /**
     * 关注
     */
    public static int SQUARE_MENU_ID_ATTENTION = 3;

    private int defaultFlag;

    private int menuID;

    /**
     * Protected rather than private, so subclasses and other classes in this package can read and
     * write it directly.
     */
    protected String name;

    /**
     * Null until setSquareMenuSort is called; the getter hands back the stored list itself, so
     * changes made through it show up here.
     */
    private List<SquareMenuSortBean> squareMenuSort;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getMenuID() {
        return menuID;
    }

    public String getName() {
        return name;
    }

    public List<SquareMenuSortBean> getSquareMenuSort() {
        return squareMenuSort;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSquareMenuSort(List<SquareMenuSortBean> squareMenuSort) {
        this.squareMenuSort = squareMenuSort;
    }

    /**
     * One sort choice under a tab: an id together with its display name.
     */
    public static class SquareMenuSortBean {
        private int sortID;

        private String sortName;

        public int getSortID() {
            return sortID;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortID(int sortID) {
            this.sortID = sortID;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }
    }
}
