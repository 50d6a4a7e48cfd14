/*
 * Builds StatusBarStyle annotation instances at runtime and carries their settings through a
 * Parcel. Setters fill fields and return the builder for chaining. build returns an anonymous
 * StatusBarStyle whose methods read the builder's fields each time they are called, so setter
 * calls made after build change what that style reports. writeToParcel and the Parcel constructor
 * must keep the same field order: type ordinal, needOffsetId, needOffsetIdRes, statusColor, isDark
 * byte, changHeightViewId, paddingOffsetId.
 */
package com.vv51.mvbox.util.statusbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IdRes;

import java.lang.annotation.Annotation;

public class StatusBarTypeAnnotationBuilder implements Parcelable {

    /**
     * Defaults give an unconfigured builder the COLOR type, empty arrays and empty strings.
     */
    private StatusBarType type = StatusBarType.COLOR;
    private String[] needOffsetId = new String[0];
    @IdRes
    private int[] needOffsetIdRes = new int[0];
    private String statusColor = "";
    private boolean isDark = false;
    private String[] changHeightViewId = new String[0];
    private String paddingOffsetId = "";

    public static StatusBarTypeAnnotationBuilder create() {
        return new StatusBarTypeAnnotationBuilder();
    }

    /**
     * Private, so callers must start from create().
     */
    private StatusBarTypeAnnotationBuilder() {

    }

    public StatusBarStyle build() {
        // annotationType reports StatusBarStyle.class, so code handling this object as an
        // annotation sees the same type as a declared StatusBarStyle.
        return new StatusBarStyle() {
            @Override
            public Class<? extends Annotation> annotationType() {
                return StatusBarStyle.class;
            }

            @Override
            public String[] changHeightViewId() {
                return changHeightViewId;
            }

            @Override
            public boolean isDark() {
                return isDark;
            }

            @Override
            public String[] needOffsetId() {
                return needOffsetId;
            }

            @Override
            public int[] needOffsetIdRes() {
                return needOffsetIdRes;
            }

            @Override
            public String paddingOffsetId() {
                return paddingOffsetId;
            }

            @Override
            public String statusColor() {
                return statusColor;
            }

            @Override
            public StatusBarType type() {
                return type;
            }
        };
    }

    public StatusBarTypeAnnotationBuilder setDark(boolean dark) {
        isDark = dark;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setChangHeightViewId(String[] changHeightViewId) {
        this.changHeightViewId = changHeightViewId;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setNeedOffsetId(String[] needOffsetId) {
        this.needOffsetId = needOffsetId;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setNeedOffsetIdRes(@IdRes int[] needOffsetIdRes) {
        this.needOffsetIdRes = needOffsetIdRes;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setPaddingOffsetId(String paddingOffsetId) {
        this.paddingOffsetId = paddingOffsetId;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setStatusColor(String statusColor) {
        this.statusColor = statusColor;
        return this;
    }

    public StatusBarTypeAnnotationBuilder setType(StatusBarType type) {
        this.type = type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is stored by position in the enum, so reordering the StatusBarType constants
        // changes what already-parcelled data reads back as.
        dest.writeInt(this.type.ordinal());
        dest.writeStringArray(this.needOffsetId);
        dest.writeIntArray(this.needOffsetIdRes);
        dest.writeString(this.statusColor);
        // Written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isDark ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.changHeightViewId);
        dest.writeString(this.paddingOffsetId);
    }

    /**
     * Must read in exactly the order writeToParcel wrote.
     */
    protected StatusBarTypeAnnotationBuilder(Parcel in) {
        try {
            // An index outside the enum throws and falls back to COLOR; with seven constants, a
            // stored 7 reads back as COLOR.
            this.type = StatusBarType.values()[in.readInt()];
        } catch (Exception e) {
            this.type = StatusBarType.COLOR;
        }
        this.needOffsetId = in.createStringArray();
        this.needOffsetIdRes = in.createIntArray();
        this.statusColor = in.readString();
        this.isDark = in.readByte() != 0;
        this.changHeightViewId = in.createStringArray();
        this.paddingOffsetId = in.readString();
    }

    /**
     * The Parcelable mechanism finds this field by its CREATOR name to rebuild instances and
     * arrays.
     */
    public static final Creator<StatusBarTypeAnnotationBuilder> CREATOR = new Creator<StatusBarTypeAnnotationBuilder>() {
        @Override
        public StatusBarTypeAnnotationBuilder createFromParcel(Parcel source) {
            return new StatusBarTypeAnnotationBuilder(source);
        }

        @Override
        public StatusBarTypeAnnotationBuilder[] newArray(int size) {
            return new StatusBarTypeAnnotationBuilder[size];
        }
    };
}
