package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;

/**
 * A banner item parsed from the "mobile" JSON: builds its own view.
 */
public interface IBaseBean {
    View getView(Context context);
}
