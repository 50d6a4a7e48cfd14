/*
 * Holds a named item with an image URL, an image resource id and a float array of values. Several
 * varargs constructors fill different subsets of these fields, and getSingleValue reads the first
 * value with a fallback.
 */
package com.vv51.mvbox.repository.entities;

public class RecordPrepareVPItemBean {

    /**
     * Stores the varargs array as passed. When a caller passes an existing array, the bean and the
     * caller share it, and getValue hands out that same array.
     */
    private float[] value;
    protected String name;
    protected String img;
    protected int imgId;

    public RecordPrepareVPItemBean() {
    }

    public RecordPrepareVPItemBean(String name, String img, int imgId, float... value) {
        this.name = name;
        this.img = img;
        this.imgId = imgId;
        this.value = value;
    }

    public String getImg() {
        return this.img;
    }

    public int getImgId() {
        return this.imgId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns value[0], or 0.0f when the array is null or empty. For example, new
     * RecordPrepareVPItemBean("x", 0.5f, 1f) gives 0.5f, and new RecordPrepareVPItemBean("x") gets
     * a zero-length varargs array and so gives 0.0f.
     */
    public float getSingleValue() {
        float[] value = this.value;
        if (value != null && value.length > 0) {
            return value[0];
        }
        return 0.0f;
    }

    public float[] getValue() {
        return this.value;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float... value) {
        this.value = value;
    }

    public RecordPrepareVPItemBean(String name, int imgId, float... value) {
        this.name = name;
        this.imgId = imgId;
        this.value = value;
    }

    public RecordPrepareVPItemBean(float... value) {
        this.value = value;
    }

    public RecordPrepareVPItemBean(String name, float... value) {
        this.name = name;
        this.value = value;
    }
}
