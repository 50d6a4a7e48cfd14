/*
 * Sets the badge's visibility from the address and loads the picture through the inherited image
 * view.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

/**
 * The user's authentication (grade) badge, loaded from its picture address; hidden when there is
 * none.
 */
public class AuthIconView extends BaseSimpleDrawee {

    public AuthIconView(Context context) {
        super(context);
    }

    public AuthIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAuthIcon(String gradeUrl) {
        // Covers null as well as empty. Each call sets the visibility again, so a badge hidden by
        // an earlier call shows once it is given an address.
        if (TextUtils.isEmpty(gradeUrl)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setImageURI(gradeUrl);
    }
}
