/*
 * Holds where a floating window sits over the main view and how large it is, all as fractions of
 * the main view, and carries those values between Android components through a Parcel. The four
 * floats are written in a fixed order and read back in that same order. createDefault gives the
 * usual starting placement.
 */
package com.vv51.mvbox.svideo.core.record;

import android.os.Parcel;
import android.os.Parcelable;

public class FloatingModule implements Parcelable {
    private float scaleX;//相对于主界面的x轴的偏移（左上角）
    private float scaleY;//相对于主界面的y轴的偏移（左上角）
    private float scaleWidth;//宽占主界面的百分比
    private float scaleHeight;//高占主界面的百分比

    public FloatingModule() {
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * 默认：左上角，宽高各占0.33
     */
    public static FloatingModule createDefault(){
        // The window is anchored at the main view's top-left corner, and each side takes 0.33 of
        // the matching main-view side, or roughly a third.
        FloatingModule floatingModule = new FloatingModule();
        floatingModule.setScaleX(0);
        floatingModule.setScaleY(0);
        floatingModule.setScaleWidth(0.33f);
        floatingModule.setScaleHeight(0.33f);
        return floatingModule;
    }

    @Override
    public String toString() {
        return "FloatingModule{" +
                "scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", scaleWidth=" + scaleWidth +
                ", scaleHeight=" + scaleHeight +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain floats are written and the Parcel holds no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order x, y, width, height. The Parcel constructor must
        // read them in exactly that order, or the values end up in the wrong fields.
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.scaleWidth);
        dest.writeFloat(this.scaleHeight);
    }

    /**
     * CREATOR calls this to rebuild an instance from a Parcel filled by writeToParcel.
     */
    protected FloatingModule(Parcel in) {
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.scaleWidth = in.readFloat();
        this.scaleHeight = in.readFloat();
    }

    public static final Creator<FloatingModule> CREATOR = new Creator<FloatingModule>() {
        @Override
        public FloatingModule createFromParcel(Parcel source) {
            return new FloatingModule(source);
        }

        @Override
        public FloatingModule[] newArray(int size) {
            return new FloatingModule[size];
        }
    };
}
