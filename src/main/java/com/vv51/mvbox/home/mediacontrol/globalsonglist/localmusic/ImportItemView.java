/*
 * Draws a rounded-corner row with a start icon, a white title and an end icon over a solid or
 * two-color gradient background. The children are built in code. onLayout moves the title next to
 * the icon and mirrors it for right-to-left layouts. dispatchDraw clips to the rounded rectangle,
 * paints the background, then draws the children. setRes fills in all the content and clears the
 * cached gradient so the next draw rebuilds it.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.util.DensityUtil;

import drawing.RoundRectDrawer;

public class ImportItemView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private ImageView endIconView;

    /**
     * Built lazily at the first two-color draw from the view's size at that moment; only setRes
     * clears it.
     */
    private LinearGradient gradient;
    private int[] gradientColors;
    /**
     * Corner radius comes from the dp_8 dimension.
     */
    private final RoundRectDrawer roundClipper;
    private final Paint gradientPaint;

    public ImportItemView(@NonNull Context context) {
        this(context, null);
    }

    public ImportItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int radius = ResourceUtil.getDimensionPixelSize(R.dimen.dp_8);
        roundClipper = new RoundRectDrawer(radius);
        gradientPaint = new Paint();
        initViews(context);
    }

    private void drawGradientBackground(Canvas canvas) {
        // With null or empty colors no background is painted, and the children draw on a
        // transparent area.
        if (gradientColors == null || gradientColors.length == 0) {
            return;
        }
        // One color fills the whole area and two colors make a gradient; arrays longer than two
        // paint no background.
        if (gradientColors.length == 1) {
            canvas.drawColor(gradientColors[0]);
        } else if (gradientColors.length == 2) {
            if (gradient == null) {
                float[] stops = new float[]{0f, 1f};
                // The gradient runs horizontally at mid height, from the first color at the left
                // edge to the second at the right, clamped beyond.
                float middleY = getHeight() / 2f;
                gradient = new LinearGradient(0f, middleY, getWidth(), middleY, gradientColors, stops, Shader.TileMode.CLAMP);
                gradientPaint.setShader(gradient);
            }
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), gradientPaint);
        }
    }

    private void initViews(Context context) {
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // The icon sits 21dp in from the start edge; the title is placed relative to it in
        // onLayout.
        iconParams.setMarginStart(DensityUtil.dp2px(context, 21f));
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18f);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the vertical centering comes from gravity; onLayout sets the title's horizontal
        // position.
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, titleParams);

        endIconView = new ImageView(context);
        endIconView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams endIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        endIconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        endIconParams.setMarginEnd(DensityUtil.dp2px(context, 8f));
        // The end icon gets 10dp of padding on each side, inside its 8dp end margin.
        int padding = DensityUtil.dp2px(context, 10f);
        endIconView.setPadding(padding, padding, padding, padding);
        addView(endIconView, endIconParams);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restore pair keeps the rounded clip from applying to drawing after this
        // view.
        canvas.save();
        roundClipper.clipRoundRect(canvas, getWidth(), getHeight());
        drawGradientBackground(canvas);
        // Children are drawn after the background so they appear on top of it.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the children by gravity first; the title is then shifted horizontally and
        // keeps its top and bottom.
        super.onLayout(changed, left, top, right, bottom);
        int marginStart = DensityUtil.dp2px(getContext(), 15f);
        int titleLeft;
        int titleRight;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // Example at density 2: the icon's left edge at 300px, a 30px margin and a 100px title
            // give right 270 and left 170.
            titleRight = iconView.getLeft() - marginStart;
            titleLeft = titleRight - titleView.getWidth();
        } else {
            // Example at density 2: the icon's right edge at 80px and a 30px margin put the
            // title's left edge at 110.
            titleLeft = iconView.getRight() + marginStart;
            titleRight = titleLeft + titleView.getWidth();
        }
        titleView.layout(titleLeft, titleView.getTop(), titleRight, titleView.getBottom());
    }

    public void setRes(int icon, String title, int endIcon, int[] colors) {
        iconView.setImageResource(icon);
        titleView.setText(title);
        endIconView.setImageResource(endIcon);
        gradientColors = colors;
        // Cleared so that the next draw builds a gradient from the new colors.
        gradient = null;
        invalidate();
    }
}
