/*
 * Builds the Android shader that paints animated text with a gradient, taken from the text style's
 * gradient type and color array. createShader maps each gradient kind onto a rectangle given by
 * its edges. createShaderAt centres a rectangle of the measured draw size on a point and hands it
 * to createShader. Type converts stored integer codes to gradient kinds, and any unknown code
 * falls back to CLEAR. CLEAR and unknown kinds produce a null shader, so text drawn with it gets
 * no gradient.
 */
package com.vv51.mvbox.animtext.util;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import androidx.annotation.Nullable;

import com.vv51.mvbox.animtext.AnimTextContext;
import com.vv51.mvbox.animtext.bean.AnimTextMeasureInfo;
import com.vv51.mvbox.animtext.bean.AnimTextStyle;

public class GradientShaderHelper {

    @Nullable
    public Shader createShader(AnimTextContext animTextContext, float left, float top, float right, float bottom) {
        AnimTextStyle animTextStyle = animTextContext.getAnimTextModel().getTextStyle();
        Type gradientType = animTextStyle.getGradientType();
        if (gradientType == Type.CLEAR) {
            return null;
        }
        // Despite their names, these two locals hold the left and top edges, not sizes.
        float measuredWidth = left;
        float measuredHeight = top;
        float centerX = (left + right) / 2.0f;
        float centerY = (top + bottom) / 2.0f;
        int[] gradientColor = animTextStyle.getGradientColor();
        switch (gradientType) {
            case VERTICAL: {
                // The gradient runs from top to bottom along the vertical centre line.
                return new LinearGradient(centerX, measuredHeight, centerX, bottom, gradientColor, null, Shader.TileMode.CLAMP);
            }
            case HORIZONTAL: {
                // The gradient runs from left to right along the horizontal centre line.
                return new LinearGradient(measuredWidth, centerY, right, centerY, gradientColor, null, Shader.TileMode.CLAMP);
            }
            case DIAGONAL: {
                // The gradient runs from the top-right corner to the bottom-left corner.
                return new LinearGradient(right, measuredHeight, measuredWidth, bottom, gradientColor, null, Shader.TileMode.CLAMP);
            }
            case RADIAL: {
                // The radius is half the rectangle's diagonal, so the circle reaches the corners.
                // For example, a 60 by 80 box has a diagonal of 100 and a radius of 50.
                float radius = (float) Math.sqrt(Math.pow(measuredWidth - right, 2.0F) + Math.pow(measuredHeight - bottom, 2.0F)) / 2;
                // RadialGradient rejects a radius of zero or less, which a zero-size rectangle
                // would produce, so the radius is held at 0.1 or more.
                radius = Math.max(radius, 0.1f);
                // Only the first two colors are used, in reverse order, so the second color sits
                // at the centre; the color array needs at least two entries.
                return new RadialGradient(centerX, centerY, radius, new int[]{gradientColor[1], gradientColor[0]}, null, Shader.TileMode.CLAMP);
            }
            case SWEEP: {
                // SweepGradient takes no tile mode; it sweeps the colors once around the centre.
                return new SweepGradient(centerX, centerY, gradientColor, null);
            }
            case SYMMETRY: {
                // Repeating the first color at both ends mirrors the gradient around the
                // horizontal centre: first color, then second, then first again.
                int[] newColors = new int[]{gradientColor[0], gradientColor[1], gradientColor[0]};
                return new LinearGradient(measuredWidth, centerY, right, centerY, newColors, null, Shader.TileMode.CLAMP);
            }
            default:
                return null;
        }
    }

    /**
     * The rectangle has the measured draw width and height and is centred on the point. For
     * example, point (100, 50) with size 40 by 20 gives edges 80, 40, 120, 60.
     */
    public Shader createShaderAt(AnimTextContext animTextContext, PointF pointF) {
        AnimTextMeasureInfo measureInfo = animTextContext.getMeasureInfo();
        float width = measureInfo.getDrawWidth();
        float height = measureInfo.getDrawHeight();
        float left = pointF.x - width / 2;
        float top = pointF.y - height / 2;
        return createShader(animTextContext, left, top, left + width, top + height);
    }

    public enum Type {
        CLEAR(0, "取消"),
        HORIZONTAL(1, "左右渐变"),
        VERTICAL(2, "上下渐变"),
        DIAGONAL(3, "45°渐变"),
        RADIAL(4, "中心扩散"),
        SWEEP(5, "梯度渐变"),
        SYMMETRY(6, "对称");

        private final int mType;
        private final String mName;

        Type(int type, String name) {
            mType = type;
            mName = name;
        }

        /**
         * Codes 1 to 6 map to their kinds; 0 and any other value give CLEAR, so unknown stored
         * values turn the gradient off.
         */
        public static Type getType(int type) {
            switch (type) {
                case 1:
                    return HORIZONTAL;
                case 2:
                    return VERTICAL;
                case 3:
                    return DIAGONAL;
                case 4:
                    return RADIAL;
                case 5:
                    return SWEEP;
                case 6:
                    return SYMMETRY;
                case 0:
                default:
                    return CLEAR;
            }
        }


        public String getName() {
            return mName;
        }

        public int getType() {
            return mType;
        }
    }
}
