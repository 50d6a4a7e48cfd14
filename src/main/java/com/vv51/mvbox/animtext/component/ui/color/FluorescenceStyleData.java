/*
 * Describes one fluorescence text style: id, text colour, a multi-colour list, shadow colour,
 * offset and radius, and an icon. The getters and setters are mapped to fixed JSON keys for
 * fastjson and Gson. An empty id marks the no-fluorescence style. NONE is a shared instance of it
 * whose icon is a res-scheme Uri built from a drawable resource id, and getIcon returns that icon
 * for any none-style object. Java serialization is customised: serialPersistentFields fixes the
 * stream layout, and writeObject and readObject store the Uri as a string.
 */
package com.vv51.mvbox.animtext.component.ui.color;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.vv51.mvbox.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

public class FluorescenceStyleData implements Serializable {
    private static final long serialVersionUID = 1L;
    // The icon is Java-serialized as its string form because Uri is not Serializable.
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("mId", String.class),
            new ObjectStreamField("mTextColor", String.class),
            new ObjectStreamField("mShadowColor", String.class),
            new ObjectStreamField("mShadowDx", float.class),
            new ObjectStreamField("mShadowDy", float.class),
            new ObjectStreamField("mShadowRadius", float.class),
            new ObjectStreamField("mColourfulList", List.class),
            new ObjectStreamField("mIconUri", String.class)
    };
    /**
     * NONE has a null id, so isNone is true for it; it is a mutable shared instance, so a setter
     * call on it changes it for every user.
     */
    public static final FluorescenceStyleData NONE;

    static {
        // The path holds the drawable's resource id as decimal text under the res scheme.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.ui_video_icon_unchecked_big))
                .build();
        NONE = new FluorescenceStyleData(uri);
        NONE.setIcon(uri);
    }

    private String mId;
    private String mTextColor;
    private String mShadowColor;

    private float mShadowDx;
    private float mShadowDy;
    private float mShadowRadius;

    private List<String> mColourfulList;
    /**
     * Because serialPersistentFields is declared, default serialization uses only the listed
     * fields, so this Uri field needs no transient modifier.
     */
    private Uri mIcon;

    public FluorescenceStyleData() {

    }

    public FluorescenceStyleData(Uri icon) {
        mIcon = icon;
    }

    /**
     * The getter and setter carry the same key, so reading and writing both use uuid rather than
     * the field name.
     */
    @JSONField(name = "uuid")
    @SerializedName(value = "uuid")
    public String getId() {
        return mId;
    }

    /**
     * 设置uuid type:String
     *
     * @param id uuid
     */
    @JSONField(name = "uuid")
    @SerializedName(value = "uuid")
    public void setId(String id) {
        this.mId = id;
    }

    @JSONField(name = "textColor")
    @SerializedName(value = "textColor")
    public String getTextColor() {
        return mTextColor;
    }

    /**
     * 设置文本颜色 type:字符串
     */
    @JSONField(name = "textColor")
    @SerializedName("textColor")
    public void setTextColor(String textColor) {
        this.mTextColor = textColor;
    }

    @JSONField(name = "colourful")
    @SerializedName("colourful")
    public List<String> getColourfulList() {
        return mColourfulList;
    }

    /**
     * 设置文本颜色 type:字符串数组
     */
    @JSONField(name = "colourful")
    @SerializedName("colourful")
    public void setColourfulList(List<String> colourfulList) {
        this.mColourfulList = colourfulList;
    }

    @JSONField(name = "shadowColor")
    @SerializedName("shadowColor")
    public String getShadowColor() {
        return mShadowColor;
    }

    /**
     * 设置阴影颜色
     */
    @JSONField(name = "shadowColor")
    @SerializedName("shadowColor")
    public void setShadowColor(String shadowColor) {
        this.mShadowColor = shadowColor;
    }

    @JSONField(name = "shadowDx")
    @SerializedName("shadowDx")
    public float getShadowDx() {
        return mShadowDx;
    }

    /**
     * 设置阴影水平偏移
     */
    @JSONField(name = "shadowDx")
    @SerializedName("shadowDx")
    public void setShadowDx(float shadowDx) {
        this.mShadowDx = shadowDx;
    }

    @JSONField(name = "shadowDy")
    @SerializedName("shadowDy")
    public float getShadowDy() {
        return mShadowDy;
    }

    /**
     * 设置阴影垂直偏移
     */
    @JSONField(name = "shadowDy")
    @SerializedName("shadowDy")
    public void setShadowDy(float shadowDy) {
        this.mShadowDy = shadowDy;
    }

    @JSONField(name = "shadowRadius")
    @SerializedName("shadowRadius")
    public float getShadowRadius() {
        return mShadowRadius;
    }

    /**
     * 设置阴影大小
     */
    @JSONField(name = "shadowRadius")
    @SerializedName("shadowRadius")
    public void setShadowRadius(float shadowRadius) {
        this.mShadowRadius = shadowRadius;
    }

    @JSONField(name = "icon")
    @SerializedName("icon")
    public Uri getIcon() {
        // For example, an object whose id is null or empty returns NONE's icon and ignores its own
        // mIcon; NONE itself takes this branch and returns its own icon.
        if (isNone()) {
            return NONE.mIcon;
        }

        return mIcon;
    }

    @JSONField(name = "icon")
    @SerializedName("icon")
    public void setIcon(Uri icon) {
        this.mIcon = icon;
    }

    /**
     * 无荧光样式（id为空）
     */
    public boolean isNone() {
        // TextUtils.isEmpty is true for both null and an empty string.
        return TextUtils.isEmpty(mId);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Each name and type put here must match an entry in serialPersistentFields; a mismatch
        // makes put throw IllegalArgumentException.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("mId", mId);
        fields.put("mTextColor", mTextColor);
        fields.put("mShadowColor", mShadowColor);
        fields.put("mShadowDx", mShadowDx);
        fields.put("mShadowDy", mShadowDy);
        fields.put("mShadowRadius", mShadowRadius);
        fields.put("mColourfulList", mColourfulList);
        // A null icon is written as a null string, and readObject turns it back into a null Uri.
        fields.put("mIconUri", mIcon == null ? null : mIcon.toString());
        out.writeFields();
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream.GetField fields = in.readFields();
        // The second argument is returned when the stream has no such field, so missing strings
        // and lists come back null and missing floats come back 0.
        mId = (String) fields.get("mId", null);
        mTextColor = (String) fields.get("mTextColor", null);
        mShadowColor = (String) fields.get("mShadowColor", null);
        mShadowDx = fields.get("mShadowDx", 0f);
        mShadowDy = fields.get("mShadowDy", 0f);
        mShadowRadius = fields.get("mShadowRadius", 0f);
        // The cast is unchecked; the element types of the list are not verified here.
        mColourfulList = (List<String>) fields.get("mColourfulList", null);
        String icon = (String) fields.get("mIconUri", null);
        // Uri.parse rebuilds the icon from the string written by writeObject.
        mIcon = icon == null ? null : Uri.parse(icon);
    }
}
