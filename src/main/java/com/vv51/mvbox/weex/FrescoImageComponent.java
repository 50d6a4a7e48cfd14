/*
 * Weex image component whose host view is a FrescoImageView. It maps Weex resizeMode values onto
 * Android scale types before the base WXImage handles them. The border radius, width and color
 * setters have empty bodies, so those style properties are not applied to this view.
 */
package com.vv51.mvbox.weex;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.Constants;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXImage;
import com.taobao.weex.ui.component.WXVContainer;

import logging.Logger;

public class FrescoImageComponent extends WXImage {

    private static Logger logger = Logger.create(FrescoImageComponent.class);

    public FrescoImageComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(@NonNull Context context) {
        FrescoImageView imageView = new FrescoImageView(context);
        // FIT_XY is the same as the "stretch" mapping, so an image with no resizeMode is
        // stretched.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    private void setFrescoResizeMode(String resizeMode) {
        ImageView.ScaleType scaleType = null;
        // Values other than cover, stretch and contain leave scaleType null, and the current scale
        // type is kept.
        switch (resizeMode) {
            case "cover":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "stretch":
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case "contain":
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
        }

        if (scaleType != null) {
            ((FrescoImageView) getHostView()).setScaleType(scaleType);
        }
    }

    @Override
    public void setResizeMode(String resizeMode) {
        logger.debug("setResizeMode() resizeMode=" + resizeMode);

        // Null or empty modes skip the mapping, since a switch on a null string would throw;
        // super.setResizeMode still runs for every value.
        if (!TextUtils.isEmpty(resizeMode)) {
            setFrescoResizeMode(resizeMode);
        }

        super.setResizeMode(resizeMode);
    }

    /**
     * Empty override, so a border radius set from Weex styles has no effect here.
     */
    @Override
    public void setBorderRadius(String propertyName, float value) {
    }

    @Override
    public void setBorderWidth(String propertyName, float width) {
    }

    @Override
    public void setBorderColor(String propertyName, String color) {
    }

    /**
     * The array holds two values per corner in the order top-left, top-right, bottom-right,
     * bottom-left, so it needs at least eight entries. Returns true only if a value changed: with
     * all radii at 0, BORDER_RADIUS 4 sets all eight and returns true, and a second identical call
     * returns false.
     */
    private boolean setCornersRadii(float[] cornersRadii, String propertyName, float value) {
        switch (propertyName) {
            case Constants.Name.BORDER_RADIUS:
                boolean result = false;
                for (int i = 0; i < cornersRadii.length; i++) {
                    if (cornersRadii[i] != value) {
                        result = true;
                        cornersRadii[i] = value;
                    }
                }
                return result;

            case Constants.Name.BORDER_TOP_LEFT_RADIUS:
                // Only the first value of the corner's pair is compared, and both values are
                // written together.
                result = cornersRadii[0] != value;
                if (result) {
                    cornersRadii[0] = value;
                    cornersRadii[1] = value;
                }
                return result;

            case Constants.Name.BORDER_TOP_RIGHT_RADIUS:
                result = cornersRadii[2] != value;
                if (result) {
                    cornersRadii[2] = value;
                    cornersRadii[3] = value;
                }
                return result;

            case Constants.Name.BORDER_BOTTOM_RIGHT_RADIUS:
                result = cornersRadii[4] != value;
                if (result) {
                    cornersRadii[4] = value;
                    cornersRadii[5] = value;
                }
                return result;

            case Constants.Name.BORDER_BOTTOM_LEFT_RADIUS:
                result = cornersRadii[6] != value;
                if (result) {
                    cornersRadii[6] = value;
                    cornersRadii[7] = value;
                }
                return result;

            default:
                return false;
        }
    }
}
