/*
 * Holds a title, image and description string, with isEmpty telling whether all three are missing.
 */
package com.vv51.mvbox.society.common.playwith;

import android.text.TextUtils;

import com.vv51.mvbox.vvbase.IUnProguard;

public class MessageHtmlInfo implements IUnProguard {
    private String mDescription;
    private String mImage;
    private String mTitle;

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * True only when all three fields are null or zero-length; one non-empty field, for example
     * just a title, makes it false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mImage) && TextUtils.isEmpty(mDescription);
    }

    public void setDescription(String str) {
        mDescription = str;
    }

    public void setImage(String str) {
        mImage = str;
    }

    public void setTitle(String str) {
        mTitle = str;
    }
}
