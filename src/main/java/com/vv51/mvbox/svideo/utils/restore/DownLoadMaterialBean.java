/*
 * Names one material to download by uuid, a numeric kind (one of the TYPE_ constants) and,
 * optionally, an effect id string. equals and hashCode use all three fields, so the same uuid with
 * another kind or effect counts as a different entry.
 */
package com.vv51.mvbox.svideo.utils.restore;

import com.vv51.mvbox.animtext.AnimTextDescribe;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;
import java.util.Objects;

public class DownLoadMaterialBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_BASIS_MATERIAL = 1;
    public static final int TYPE_EFFECTS_MATERIAL = 2;
    public static final int TYPE_EFFECTS_THEME = 3;
    private int mType;
    private String mUuid;
    /**
     * AnimTextDescribe.NOTE.id()
     * AnimTextDescribe.KARA.id()
     * AnimTextDescribe.HANDWRITING.id()
     */
    private String mEffectType;

    public DownLoadMaterialBean(String uuid, int type, String effectType) {
        mUuid = uuid;
        mType = type;
        mEffectType = effectType;
    }

    /**
     * Leaves mEffectType null, so this bean equals only beans whose effect is also null.
     */
    public DownLoadMaterialBean(String uuid, int type) {
        mUuid = uuid;
        mType = type;
    }

    /**
     * Translates the stored id string into a code: the NOTE id gives 1, KARA gives 2, HANDWRITING
     * gives 3, and any other string gives -1.
     */
    private int getEffectTypeById(String effectTypeId) {
        if (StringUtils.isEqual(effectTypeId, AnimTextDescribe.NOTE.id())) {
            return 1;
        } else if (StringUtils.isEqual(effectTypeId, AnimTextDescribe.KARA.id())) {
            return 2;
        } else if (StringUtils.isEqual(effectTypeId, AnimTextDescribe.HANDWRITING.id())) {
            return 3;
        }
        return -1;
    }

    /**
     * The raw string is kept and converted on each call. equals compares that string, not this
     * code.
     */
    public int getEffectType() {
        return getEffectTypeById(mEffectType);
    }

    public void setEffectType(String effectType) {
        mEffectType = effectType;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownLoadMaterialBean that = (DownLoadMaterialBean) o;
        return mType == that.mType && Objects.equals(mUuid, that.mUuid) && Objects.equals(mEffectType, that.mEffectType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUuid, mType, mEffectType);
    }


    @Override
    public String toString() {
        return "DownLoadMaterialBean{" +
                "mUuid='" + mUuid + '\'' +
                ", mType=" + mType +
                ", mEffectType='" + mEffectType + '\'' +
                '}';
    }
}
