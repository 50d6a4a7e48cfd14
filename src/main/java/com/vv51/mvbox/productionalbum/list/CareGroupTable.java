/*
 * Collects the fields of a ProductionAlbumBean through chained setters, then creates the bean in
 * one constructor call. Each setter stores one value and returns the same builder. A field never
 * set keeps its Java default: 0, null or false.
 */
package com.vv51.mvbox.productionalbum.list;

/** Builds a ProductionAlbumBean one field at a time (the bean's factories use it). */
class CareGroupTable {

    private int type;
    private String id;
    private String cover;
    private int tagIconId;
    private int defaultCoverId;
    private int showIconId;
    private int createAlbumTitle;
    private int title;
    private int createAlbumDialogTitle;
    private String des;
    private boolean isAddProductionToAlbum;
    private String content;
    private String pageName;
    private String avId;

    /**
     * Every setter overwrites any earlier value, so the last call for a field wins.
     */
    CareGroupTable type(int type) {
        this.type = type;
        return this;
    }

    CareGroupTable id(String id) {
        this.id = id;
        return this;
    }

    CareGroupTable cover(String cover) {
        this.cover = cover;
        return this;
    }

    CareGroupTable tagIconId(int tagIconId) {
        this.tagIconId = tagIconId;
        return this;
    }

    CareGroupTable defaultCoverId(int defaultCoverId) {
        this.defaultCoverId = defaultCoverId;
        return this;
    }

    CareGroupTable showIconId(int showIconId) {
        this.showIconId = showIconId;
        return this;
    }

    CareGroupTable createAlbumTitle(int createAlbumTitle) {
        this.createAlbumTitle = createAlbumTitle;
        return this;
    }

    CareGroupTable title(int title) {
        this.title = title;
        return this;
    }

    CareGroupTable createAlbumDialogTitle(int createAlbumDialogTitle) {
        this.createAlbumDialogTitle = createAlbumDialogTitle;
        return this;
    }

    CareGroupTable des(String des) {
        this.des = des;
        return this;
    }

    CareGroupTable isAddProductionToAlbum(boolean isAddProductionToAlbum) {
        this.isAddProductionToAlbum = isAddProductionToAlbum;
        return this;
    }

    CareGroupTable content(String content) {
        this.content = content;
        return this;
    }

    CareGroupTable pageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    CareGroupTable avId(String avId) {
        this.avId = avId;
        return this;
    }

    ProductionAlbumBean build() {
        // Arguments are passed by position, so this order must match ProductionAlbumBean's
        // constructor. Two ints or two Strings swapped here would still compile but fill the wrong
        // fields. Each call builds a new bean from the current values, so the builder can be
        // reused.
        return new ProductionAlbumBean(type, id, cover, tagIconId, defaultCoverId, showIconId, createAlbumTitle, title, createAlbumDialogTitle, des, isAddProductionToAlbum, content, pageName, avId);
    }
}
