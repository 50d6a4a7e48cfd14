/*
 * Models one dynamic template item. It holds server fields (cover, id, name and URL), a pag
 * configuration JSON and local path, a list of fonts, and UI state such as checked, download
 * status and progress. copyTemplateDynamicResult builds a separate copy and rebuilds each font
 * object. getFileMd5 derives a missing MD5 from the URL on first read. equals and hashCode
 * identify an item by id, cover, name and URL only, so local files, fonts and UI state never
 * affect equality.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import com.vv51.mvbox.player.record.save.template.TempPackageBean;
import com.vv51.mvbox.player.record.save.template.edit.DownLoadStatus;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.Md5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TemplateDynamicResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cover;
    private long dynamicId;
    private String dynamicName;
    private String dynamicUrl;
    /**
     * pag文件的配置json
     */
    private String mPagConfigJson;
    private String mPagLocalPath;
    /**
     * May be null. Copying turns a null list into an empty one.
     */
    private List<TempPackageBean.Font> mFontList;
    /**
     * 是否选中
     */
    private boolean checked;
    /**
     * Transient, so after Java deserialization it is null rather than UNKNOWN, because field
     * initializers do not run for a Serializable class.
     */
    private transient DownLoadStatus mDownLoadStatus = DownLoadStatus.UNKNOWN;
    private int progress;
    /**
     * Stays unset until given or until getFileMd5 derives it from dynamicUrl.
     */
    private String fileMd5;

    /**
     * Copies the scalar fields directly. fileMd5 is read from the field, not the getter, so an MD5
     * that has not been derived yet stays unset in the copy until that copy's own getFileMd5 call.
     * The DownLoadStatus reference is shared with the original.
     */
    public TemplateDynamicResult copyTemplateDynamicResult() {
        TemplateDynamicResult result = new TemplateDynamicResult();
        result.setCover(this.cover);
        result.setDynamicId(this.dynamicId);
        result.setDynamicName(this.dynamicName);
        result.setDynamicUrl(this.dynamicUrl);
        result.setPagLocalPath(this.mPagLocalPath);
        result.setChecked(this.checked);
        result.setDownLoadStatus(this.mDownLoadStatus);
        result.setProgress(this.progress);
        result.setPagConfigJson(this.mPagConfigJson);
        result.setFileMd5(this.fileMd5);
        List<TempPackageBean.Font> list = new ArrayList<>();
        // Builds a new Font for each element and carries over the seven properties set below.
        // Edits to the copy's fonts therefore leave the original's fonts unchanged. A null element
        // would throw NullPointerException at the first getter call.
        if (mFontList != null) {
            for (TempPackageBean.Font data : mFontList) {
                TempPackageBean.Font copy = new TempPackageBean.Font();
                copy.setId(data.getId());
                copy.setUrl(data.getUrl());
                copy.setMd5(data.getMd5());
                copy.setFontFile(data.getFontFile());
                copy.setFontName(data.getFontName());
                copy.setLocalPath(data.getLocalPath());
                copy.setLocalPathDir(data.getLocalPathDir());
                list.add(copy);
            }
        }
        result.setFontList(list);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TemplateDynamicResult that = (TemplateDynamicResult) o;
        // Only id, cover, name and URL are compared. For example, the same item before and after
        // download, with a different local path, progress and status, is still equal.
        return dynamicId == that.dynamicId && Objects.equals(cover, that.cover)
                && Objects.equals(dynamicName, that.dynamicName)
                && Objects.equals(dynamicUrl, that.dynamicUrl);
    }

    /**
     * 动态封面
     */
    public String getCover() {
        return cover;
    }

    public DownLoadStatus getDownLoadStatus() {
        return mDownLoadStatus;
    }

    /**
     * 动态id
     */
    public long getDynamicId() {
        return dynamicId;
    }

    /**
     * 动态名称
     */
    public String getDynamicName() {
        return dynamicName;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getFileMd5() {
        // When StringUtils.isEmpty reports fileMd5 as empty, it is computed from dynamicUrl with
        // Md5.getMd5 and stored. A read therefore changes the object, and later reads return the
        // cached value without recomputing it.
        if (StringUtils.isEmpty(fileMd5)) {
            fileMd5 = Md5.getMd5(dynamicUrl);
        }
        return fileMd5;
    }

    /**
     * Returns the internal list itself, so additions or removals through it change this item.
     */
    public List<TempPackageBean.Font> getFontList() {
        return mFontList;
    }

    public String getPagConfigJson() {
        return mPagConfigJson;
    }

    public String getPagLocalPath() {
        return mPagLocalPath;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal items hash alike.
        return Objects.hash(cover, dynamicId, dynamicName, dynamicUrl);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownLoadStatus(DownLoadStatus downLoadStatus) {
        this.mDownLoadStatus = downLoadStatus;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFontList(List<TempPackageBean.Font> fontList) {
        this.mFontList = fontList;
    }

    public void setPagConfigJson(String pagConfigJson) {
        this.mPagConfigJson = pagConfigJson;
    }

    public void setPagLocalPath(String pagLocalPath) {
        this.mPagLocalPath = pagLocalPath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        // fileMd5 is not printed, so an MD5 that was derived or set does not appear in this text.
        return "TemplateDynamicResult{" +
                "cover='" + cover + '\'' +
                ", dynamicId=" + dynamicId +
                ", dynamicName='" + dynamicName + '\'' +
                ", dynamicUrl='" + dynamicUrl + '\'' +
                ", mPagConfigJson='" + mPagConfigJson + '\'' +
                ", mPagLocalPath='" + mPagLocalPath + '\'' +
                ", mFontList=" + mFontList +
                ", checked=" + checked +
                ", mDownLoadStatus=" + mDownLoadStatus +
                ", progress=" + progress +
                '}';
    }
}
