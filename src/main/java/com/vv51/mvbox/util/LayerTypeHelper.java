package com.vv51.mvbox.util;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * A web view's layer type: the page's own "layerType" URL parameter (0 none, 1 software,
 * 2 hardware) when it names one, else the type its opener asks for.
 */
public final class LayerTypeHelper {

    private LayerTypeHelper() {
    }

    public static void setLayerTypeByUrlParams(View view, int layerTypeOf, String url, Paint paint) {
        int layerType = layerTypeOf;
        if (!TextUtils.isEmpty(url)) {
            try {
                String param = Uri.parse(url).getQueryParameter("layerType");
                if (param != null) {
                    int value = Integer.parseInt(param);
                    if (value >= View.LAYER_TYPE_NONE && value <= View.LAYER_TYPE_HARDWARE) {
                        layerType = value;
                    }
                }
            } catch (RuntimeException e) {
                layerType = layerTypeOf;
            }
        }
        view.setLayerType(layerType, paint);
    }
}
