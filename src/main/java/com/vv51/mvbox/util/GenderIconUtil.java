package com.vv51.mvbox.util;

import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.R;

/**
 * The gender icon next to a user's name in the space. The codes the server sends are not in the
 * tree; an empty or unknown gender hides the icon, any other shows the gender art (placeholder).
 */
public final class GenderIconUtil {

    private GenderIconUtil() {
    }

    public static void setGenderIcon(ImageView icon, String gender) {
        if (icon == null) {
            return;
        }
        if (StringUtils.isEmpty(gender)) {
            icon.setVisibility(View.INVISIBLE);
            return;
        }
        icon.setImageResource(R.drawable.sex_type_woman);
        icon.setVisibility(View.VISIBLE);
    }
}
