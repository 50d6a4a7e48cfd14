/*
 * Represents one selectable background for a template and adds a local file path and an integer
 * type to the server fields. copyTemplateBackgroundData makes a separate instance with the same
 * values. getBackgroundMd5 fills in a missing MD5 from the URL on first read. equals and hashCode
 * identify an instance by id, type, URL and local path only.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.Md5;

import java.io.Serializable;
import java.util.Objects;

public class TemplateBackgroundData implements Serializable {

    private static final long serialVersionUID = 1L;
    private long backgroundId;
    private String backgroundMd5;
    private String backgroundName;
    private String backgroundUrl;
    /**
     * Part of equals and hashCode, so the same background at two different local paths counts as
     * two different entries.
     */
    private String localPath;
    private int type;

    /**
     * Copies each field through its setter. Strings are immutable, so sharing them does not link
     * the copy to the original. backgroundMd5 is read from the field, not the getter, so an MD5
     * that has not been derived yet stays unset in the copy. TemplateBackgroundResult uses this
     * method to copy its list entry by entry.
     */
    public TemplateBackgroundData copyTemplateBackgroundData() {
        TemplateBackgroundData result = new TemplateBackgroundData();
        result.setBackgroundId(this.backgroundId);
        result.setBackgroundName(this.backgroundName);
        result.setBackgroundUrl(this.backgroundUrl);
        result.setLocalPath(this.localPath);
        result.setBackgroundMd5(this.backgroundMd5);
        result.setType(this.type);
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
        TemplateBackgroundData that = (TemplateBackgroundData) o;
        // Name and MD5 are not compared. An entry whose MD5 was already derived by the getter
        // still equals one whose MD5 was not.
        return backgroundId == that.backgroundId
                && type == that.type
                && Objects.equals(backgroundUrl, that.backgroundUrl)
                && Objects.equals(localPath, that.localPath);
    }

    /**
     * 背景ID
     */
    public long getBackgroundId() {
        return backgroundId;
    }


    /**
     * When StringUtils.isEmpty reports the stored MD5 as empty, it is computed from backgroundUrl
     * with Md5.getMd5 and written back to the field. Later calls and toString then see the derived
     * value, so this getter can change the object's state.
     */
    public String getBackgroundMd5() {
        if (StringUtils.isEmpty(backgroundMd5)) {
            backgroundMd5 = Md5.getMd5(backgroundUrl);
        }
        return backgroundMd5;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public boolean hasBackgroundId() {
        return backgroundId > 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries give equal hashes in
        // sets and maps.
        return Objects.hash(backgroundId, backgroundUrl, localPath, type);
    }

    public void setBackgroundId(long backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundMd5(String backgroundMd5) {
        this.backgroundMd5 = backgroundMd5;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw field. An MD5 that was never set or derived shows as null here until
        // getBackgroundMd5 has been called.
        return "TemplateBackgroundData{" +
                "backgroundId=" + backgroundId +
                ", backgroundMd5='" + backgroundMd5 + '\'' +
                ", backgroundName='" + backgroundName + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", type=" + type +
                '}';
    }
}
