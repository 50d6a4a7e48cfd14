/*
 * Immutable settings for a dialog's display mode and background alpha, built through the nested
 * Builder and carried between components as a Parcelable. Values set on the Builder are copied
 * once at build time, so later Builder changes do not affect an already built instance.
 */
package com.vv51.mvbox.design.window;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvbase.IUnProguard;

public class DialogDecorate implements Parcelable, IUnProguard {

    private final int mode;

    private final float backgroundAlpha;

    /**
     * Copies both values from the builder, so the builder can be reused or changed without
     * touching this instance.
     */
    public DialogDecorate(Builder builder) {
        this.mode = builder.getMode2();
        this.backgroundAlpha = builder.getBackgroundAlpha2();
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor (int mode, then
        // float alpha), or the values come back swapped or corrupted.
        dest.writeInt(this.mode);
        dest.writeFloat(this.backgroundAlpha);
    }

    protected DialogDecorate(Parcel in) {
        this.mode = in.readInt();
        this.backgroundAlpha = in.readFloat();
    }

    public static final Creator<DialogDecorate> CREATOR = new Creator<DialogDecorate>() {
        @Override
        public DialogDecorate createFromParcel(Parcel source) {
            return new DialogDecorate(source);
        }

        @Override
        public DialogDecorate[] newArray(int size) {
            return new DialogDecorate[size];
        }
    };

    public static class Builder {

        private int mode;
        /**
         * Unless set, a built decorate has mode 0 and background alpha 0.5.
         */
        private float backgroundAlpha = 0.5f;

        public DialogDecorate build() {
            return new DialogDecorate(this);
        }

        public float getBackgroundAlpha2() {
            return backgroundAlpha;
        }

        public int getMode2() {
            return mode;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
