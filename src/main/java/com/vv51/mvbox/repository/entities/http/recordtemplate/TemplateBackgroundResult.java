/*
 * Models one item in an adapter list of backgrounds. It carries an item type (normal, custom or
 * space), UI state such as checked, download status and progress, and a list of
 * TemplateBackgroundData whose first entry getTemplateBackgroundData returns. createResultByType
 * builds a bare item of a given type, and copyBackgroundListResult deep-copies an item together
 * with its data list. equals and hashCode use only the item type and the data list, so UI state
 * never changes equality.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import androidx.annotation.Nullable;

import com.vv51.mvbox.player.record.save.template.edit.DownLoadStatus;

import adapter.ItemTypeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TemplateBackgroundResult implements Serializable, ItemTypeProvider {

    private static final long serialVersionUID = 1L;

    /**
     * Also the type of any instance built without setItemType, since the int field starts at 0.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 自定义类型的Item
     */
    public static final int TYPE_CUSTOM = 1;
    /**
     * 间距的Item
     */
    public static final int TYPE_SPACE = 2;

    private boolean checked;
    private int itemType;
    /**
     * Transient, so Java serialization skips it. Field initializers do not run when a Serializable
     * class is deserialized, so after a round trip this is null rather than UNKNOWN.
     */
    private transient DownLoadStatus mDownLoadStatus = DownLoadStatus.UNKNOWN;
    private int progress;
    /**
     * May be null. The copy method and getTemplateBackgroundData both handle that case.
     */
    private List<TemplateBackgroundData> mBackgroundResultList;
    private boolean useSelectedSpace;

    /**
     * Sets only itemType. Everything else keeps its default: unchecked, progress 0, status UNKNOWN
     * and a null data list.
     */
    public static TemplateBackgroundResult createResultByType(int type) {
        TemplateBackgroundResult result = new TemplateBackgroundResult();
        result.setItemType(type);
        return result;
    }

    /**
     * Copies the UI state and copies each TemplateBackgroundData, so edits to the copy's entries
     * leave the original's entries unchanged. The DownLoadStatus reference is shared. A null
     * source list becomes an empty list, so the copy never holds null. An original with a null
     * list is therefore not equal to its own copy, because null and empty differ in equals.
     */
    public TemplateBackgroundResult copyBackgroundListResult() {
        TemplateBackgroundResult result = new TemplateBackgroundResult();
        result.setChecked(checked);
        result.setDownLoadStatus(mDownLoadStatus);
        result.setProgress(progress);
        result.setItemType(itemType);
        result.setUseSelectedSpace(useSelectedSpace);
        List<TemplateBackgroundData> list = new ArrayList<>();
        if (mBackgroundResultList != null) {
            for (TemplateBackgroundData data : mBackgroundResultList) {
                // A null element in the list would throw NullPointerException here.
                TemplateBackgroundData dataCopy = data.copyTemplateBackgroundData();
                list.add(dataCopy);
            }
        }
        result.setBackgroundResultList(list);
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
        TemplateBackgroundResult that = (TemplateBackgroundResult) o;
        // checked, progress, download status and useSelectedSpace are ignored. The lists are
        // compared element by element through TemplateBackgroundData.equals, and a null list never
        // equals an empty one.
        return itemType == that.itemType && Objects.equals(mBackgroundResultList, that.mBackgroundResultList);
    }

    public DownLoadStatus getDownLoadStatus() {
        return mDownLoadStatus;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Returns the first entry, or null for a null or empty list. For example, a list of three
     * entries yields the element at index 0, and the rest are never read through this method.
     */
    @Nullable
    public TemplateBackgroundData getTemplateBackgroundData() {
        if (mBackgroundResultList == null || mBackgroundResultList.isEmpty()) {
            return null;
        }
        return mBackgroundResultList.get(0);
    }

    /**
     * Returns the internal list itself, so changes made through it show up in this item, including
     * in equals and hashCode.
     */
    public List<TemplateBackgroundData> getTemplateBackgroundDataList() {
        return mBackgroundResultList;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal items hash alike.
        return Objects.hash(mBackgroundResultList, itemType);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSpaceType() {
        return itemType == TYPE_SPACE;
    }

    public boolean isUseSelectedSpace() {
        return useSelectedSpace;
    }

    public void setBackgroundResultList(List<TemplateBackgroundData> backgroundResultList) {
        this.mBackgroundResultList = backgroundResultList;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDownLoadStatus(DownLoadStatus downLoadStatus) {
        this.mDownLoadStatus = downLoadStatus;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUseSelectedSpace(boolean useSelectedSpace) {
        this.useSelectedSpace = useSelectedSpace;
    }

    @Override
    public String toString() {
        return "TemplateBackgroundResult{" +
                "checked=" + checked +
                ", itemType=" + itemType +
                ", mDownLoadStatus=" + mDownLoadStatus +
                ", progress=" + progress +
                ", useSelectedSpace=" + useSelectedSpace +
                ", mBackgroundResultList=" + mBackgroundResultList +
                '}';
    }
}
