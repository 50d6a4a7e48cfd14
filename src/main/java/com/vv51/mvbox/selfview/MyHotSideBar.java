/*
 * Vertical index bar that draws the entries of letters in equal slots and highlights the entry at
 * index choose. Touches are handled in dispatchTouchEvent: the touch Y is mapped to an index,
 * which is reported to the listener and highlighted. On up or cancel the highlight is cleared when
 * mResetChooseWhenUp is set. setChooseIndex lets outside code move the highlight, but only while
 * no touch is in progress. useNormalData swaps the entries for plain A–Z.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class MyHotSideBar extends View {

    /**
     * Without a listener, touches never change the highlight, because both the down and move
     * branches require it.
     */
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    private final static int COUNTRY_PHONE_CODE_ARRAY_LENGTH = 26;

    /**
     * Text size in pixels, passed to Paint.setTextSize for each letter.
     */
    private float m_fTextSize = 20;
    private int mSelectTextColor = ResourceUtil.getColor(R.color.color_ff4e46);

    // 侧边栏展示的字符，末尾加一个#
    public String[] letters = {
        ResourceUtil.getString(R.string.i18n_Hot),
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#"};
    // 展示字符的下标
    int choose = -1;
    /**
     * One paint shared by all letters; it is reset after each one, which is why every setting is
     * applied again inside the loop.
     */
    Paint paint = new Paint();
    private boolean mResetChooseWhenUp = true;

    // 是否处于触摸中
    private boolean showBkg = false;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextSize(float textSize) {
        this.m_fTextSize = textSize;
    }

    public void setSelectTextColor(int color) {
        this.mSelectTextColor = color;
    }

    public MyHotSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyHotSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHotSideBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取高度
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        // 获取宽度
        int width = getWidth();

        // 按字符个数均分高度
        int singleHeight = height / letters.length;

        // Example: a content height of 560 with 28 entries gives slots of 20; entry i has its
        // baseline at 20*i + 20 + paddingTop, the bottom of its slot. Integer division leaves any
        // remainder unused at the bottom.
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ResourceUtil.getColor(R.color.gray_666));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setFakeBoldText(true);
            // 设置抗锯齿
            paint.setAntiAlias(true);
            paint.setTextSize(m_fTextSize);
            if (i == choose) {
                paint.setColor(mSelectTextColor);
            }

            // 获取每个字母的x轴  paint.measureText 算出字体的一半
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // 每个字母的Y轴
            float yPos = singleHeight * i + singleHeight + getPaddingTop();
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        final float yPos = event.getY();

        // 获取当前选中位置
        final int oldChoose = choose;

        // The index is the touch's fraction of the padded height times the entry count; for
        // example, with no padding and height 560, y 100 gives 100/560*28 = 5.0, index 5, "E". The
        // cast truncates toward zero, so a Y slightly above the top still gives 0; out-of-range
        // values are rejected below.
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // 根据触摸点Y的高度计算字符下标
        final int index = (int) ((yPos - getPaddingTop())
                / (getHeight() - getPaddingTop() - getPaddingBottom()) * letters.length);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Marks a touch as in progress, which makes setChooseIndex ignore outside updates
                // until up or cancel.
                showBkg = true;

                // The listener is called only when the index changes, so repeated touches on the
                // same entry report nothing.
                if (oldChoose != index && listener != null) {
                    if (index >= 0 && index < letters.length) {
                        choose = index;
                        listener.onTouchingLetterChanged(letters[index]);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != index && listener != null
                        && index >= 0
                        && index < letters.length) {
                    //滑动时的赋值
                    choose = index;
                    listener.onTouchingLetterChanged(letters[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBkg = false;

                // When reset is off, the last touched entry stays highlighted after the finger
                // lifts.
                if (mResetChooseWhenUp) {
                    choose = -1;
                    invalidate();
                }

                break;
        }
        // Every event is consumed here without calling the superclass dispatch, so the
        // onTouchEvent override below is not reached through this path.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public int getChoose() {
        return choose;
    }

    /**
     * Ignored during a touch, so outside syncing cannot fight the user's finger; an unchanged
     * index skips the redraw.
     */
    public void setChooseIndex(final int index) {
        if (!showBkg && (index != choose)) {
            choose = index;
            invalidate();
        }
    }


    public void setResetChooseWhenUp(boolean resetChooseWhenUp) {
        mResetChooseWhenUp = resetChooseWhenUp;
    }

    /**
     * The 26 entries take effect at the next draw and the next touch, since both read
     * letters.length every time.
     */
    public void useNormalData() {
        letters = new String[]{
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        };
    }
}
