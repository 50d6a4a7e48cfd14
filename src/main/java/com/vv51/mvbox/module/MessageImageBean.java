/*
 * Describes an image in a chat message: its size, pixel dimensions, encoding, local and remote
 * locations, and thumbnail, plus display bounds. The upper bounds come from the shared
 * ImageSizeLimits values, while callers set the lower bounds and the processed flag on each
 * instance. toNetParamter turns the bean into a JSON string for sending and leaves out the local
 * path.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import chatimage.ImageSizeLimits;

public class MessageImageBean{
    public static final String LOCALIMAGEURL = "localImageUrl";
    public static final String REMOTEIMAGEURL = "remoteImageUrl";
    public static final String IMAGESIZE = "imageSize";
    public static final String IMAGEWIDTH = "imageWidth";
    public static final String IMAGEHEIGHT = "imageHeight";
    public static final String IMAGEENCODETYPE = "imageEncodeType";
    public static final String BIGPICTHUMBNAIL = "bigPicThumbnail";
    public static final String ISORIGINAL = "isOriginal";
    /**
     * 图片size
     */
    private long imageSize;
    /**
     * 图片宽度
     */
    protected float imageWidth;
    /**
     * 图片高度
     */
    protected float imageHeight;
    /**
     * 图片编码，具体参看图片编码类型
     */
    protected int imageEncodeType;
    /**
     * 图片缩略图地址,针对大图
     */
    private String bigPicThumbnail;
    /**
     * 本地图片地址
     */
    private String localImageUrl;

    /**
     * 图片远程地址
     */
    protected String remoteImageUrl;

    /**
     * 是否原图
     */
    private boolean isOriginal;

    /**
     * Defaults to false; in this class only its setter changes it.
     */
    private boolean isProcessWidthAndHeight = false;

    private float mMinWidth;
    private float mMinHeight;

    public String getBigPicThumbnail() {
        return bigPicThumbnail;
    }

    public int getImageEncodeType() {
        return imageEncodeType;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public long getImageSize() {
        return imageSize;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public String getRemoteImageUrl() {
        return remoteImageUrl;
    }

    public void setBigPicThumbnail(String bigPicThumbnail) {
        this.bigPicThumbnail = bigPicThumbnail;
    }

    public void setImageEncodeType(int imageEncodeType) {
        this.imageEncodeType = imageEncodeType;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public boolean isIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean original) {
        isOriginal = original;
    }

    public void setRemoteImageUrl(String remoteImageUrl) {
        this.remoteImageUrl = remoteImageUrl;
    }

    /**
     * Encode type 2 is the only value treated as GIF.
     */
    public boolean isGifPic(){
        return imageEncodeType == 2;
    }

    /**
     * Read from ImageSizeLimits on each call, so every instance reports the same limits and a
     * change there shows up in all of them.
     */
    public float getMaxWidth(){
        return ImageSizeLimits.maxWidth;
    }

    public float getMaxHeight(){
        return ImageSizeLimits.maxHeight;
    }

    /**
     * Defaults to 0 until setMinWidth is called; the minimum height behaves the same way.
     */
    public float getMinWidth() {
        return mMinWidth;
    }

    public void setMinWidth(float mMinWidth) {
        this.mMinWidth = mMinWidth;
    }

    public float getMinHeight() {
        return mMinHeight;
    }

    public void setMinHeight(float mMinHeight) {
        this.mMinHeight = mMinHeight;
    }

    public boolean isProcessWidthAndHeight() {
        return isProcessWidthAndHeight;
    }

    public void setProcessWidthAndHeight(boolean processWidthAndHeight) {
        isProcessWidthAndHeight = processWidthAndHeight;
    }

    /**
     * fastjson builds the object from the bean's public getters, not from the key constants, so
     * derived getters such as getMaxWidth add keys too, and any new getter changes the payload.
     * Removing LOCALIMAGEURL works only because getLocalImageUrl maps to the same key name;
     * renaming either one leaves the local path in the output.
     */
    public String toNetParamter(){
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(this));
        jsonObject.remove(LOCALIMAGEURL);
        return jsonObject.toJSONString();
    }
}
