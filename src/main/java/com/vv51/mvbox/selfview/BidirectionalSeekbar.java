/*
 * A horizontal seek bar whose filled bar grows left or right from a centre origin, drawn from
 * drawables that init reads from XML attributes. onTouchEvent moves m_nProgress and sets
 * m_editMode; onDraw then lays out every part from the view size and calls the listener according
 * to that mode, so listener calls during a drag come from drawing rather than straight from touch.
 * Reported progress and max are both multiplied by 10. Drag deltas are turned into progress
 * through m_nDistance, which onDraw recomputes on each pass.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.R;

public class BidirectionalSeekbar extends View {
    // 最大进度
    private int m_nMax = 200;
    // 当前进度
    private int m_nProgress = 0;
    // 进度条两边尺寸
    private int m_nSideWidth = 0;
    // 拖柄的宽
    private int m_thumbWidth = 0;
    // 拖拉的高
    private int m_thumbHeight = 0;
    // 控件宽
    private int m_nWidth = 0;
    // 控件高
    private int m_nHeight = 0;
    // Thumb的滑动区域
    private int m_nDistance = 0;
    // 进度条的宽
    private int m_nLineWidth = 0;

    // 记录上次按下的坐标
    private float m_fLastPtx = 0;

    // 工作状态
    private int m_editMode = Mode.NONE;

    /**
     * Values for m_editMode: a press on the thumb gives DOWN_IN_THUMB, a move turns it into
     * MOVE_DRAG, and setProgress uses ADJUST so the next onDraw reports the end of a seek and
     * resets to NONE.
     */
    class Mode {
        static final int NONE = 0;
        static final int DOWN_IN_THUMB = 1; // 按到拖柄上面
        static final int MOVE_DRAG = 2;     // 滑动状态
        static final int ADJUST = 3;        // 设置进度
    }

    // UI
    private Drawable m_midDrawable;
    /**
     * Both side drawables come from the same sideDrawable attribute, read twice; onDraw gives each
     * its own bounds at the left and right edges.
     */
    private Drawable m_lSidDrawable;
    private Drawable m_rSidDrawable;
    private Drawable m_thumbDrawable;
    private Drawable m_background;
    private Drawable m_progressDrawable;

    // callback
    private onSeekBarChangeListener m_onChangeCallback = null;

    /**
     * Progress and max reach onSeekChange and onEndSeek multiplied by 10; onSeekLeftEnd and
     * onSeekRightEnd fire on every onDraw while progress is at 0 or at max, and on a release that
     * ends a drag there.
     */
    public interface onSeekBarChangeListener {
        void onSeekChange(int nProgress, int nMax);
        void onEndSeek(int nProgress, int nMax);
        void onSeekLeftEnd();
        void onSeekRightEnd();
    }

    public void setOnSeekBarChangeListener(onSeekBarChangeListener callback) {
        m_onChangeCallback = callback;
    }

    public BidirectionalSeekbar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidirectionalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * The new max takes effect at the next draw or touch; onDraw, the hit test and drag handling
     * all divide by it.
     */
    public void setMax(int nMax) {
        m_nMax = nMax;
    }

    /**
     * Marking the change ADJUST makes the redraw report onEndSeek once and return the mode to
     * NONE; the value is used as given, without the 0..max clamp that dragging applies.
     */
    public void setProgress(int nProgress) {
        m_nProgress = nProgress;
        m_editMode = Mode.ADJUST;

        invalidate();
    }

    public int getProgress() {
        return m_nProgress;
    }

    /**
     * The thumb size fields hold a third of the drawable's intrinsic size; onDraw uses that width
     * to shift the thumb's left edge, while the thumb is drawn at its full intrinsic width.
     */
    public void setThumbDrawable(Drawable thumbDrawable) {
        this.m_thumbDrawable = thumbDrawable;

        if (m_thumbDrawable != null) {
            m_thumbWidth = m_thumbDrawable.getIntrinsicWidth() / 3;
            m_thumbHeight = m_thumbDrawable.getIntrinsicHeight() / 3;
            invalidate();
        }

    }

    private void init(Context context, AttributeSet attrs) {
        // Each drawable or number is read only when its attribute is present, so absent ones keep
        // the field defaults (max 200, progress 0, line width 0).
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.BidirectionalSeekbar);

        int thumbKey = R.styleable.BidirectionalSeekbar_thumbDrawable;
        if (attributesArray.hasValue(thumbKey))
            m_thumbDrawable = attributesArray.getDrawable(thumbKey);

        int midKey = R.styleable.BidirectionalSeekbar_midOriginDrawable;
        if (attributesArray.hasValue(midKey))
            m_midDrawable = attributesArray.getDrawable(midKey);

        int sidKey = R.styleable.BidirectionalSeekbar_sideDrawable;
        if (attributesArray.hasValue(sidKey)) {
            m_lSidDrawable = attributesArray.getDrawable(sidKey);
            m_rSidDrawable = attributesArray.getDrawable(sidKey);
        }

        int bgKey = R.styleable.BidirectionalSeekbar_progressBackground;
        if (attributesArray.hasValue(bgKey))
            m_background = attributesArray.getDrawable(bgKey);

        int nProgDrawKey = R.styleable.BidirectionalSeekbar_progressDrawable;
        if (attributesArray.hasValue(nProgDrawKey))
            m_progressDrawable = attributesArray.getDrawable(nProgDrawKey);

        int nMaxKey = R.styleable.BidirectionalSeekbar_maxprogress;
        if (attributesArray.hasValue(nMaxKey))
            m_nMax = attributesArray.getInt(nMaxKey, 1);

        int nProgressKey = R.styleable.BidirectionalSeekbar_progress;
        if (attributesArray.hasValue(nProgressKey))
            m_nProgress = attributesArray.getInt(nProgressKey, 0);

        int nProgLineWidth = R.styleable.BidirectionalSeekbar_progressLineWidth;
        if (attributesArray.hasValue(nProgLineWidth))
            m_nLineWidth = attributesArray.getDimensionPixelSize(nProgLineWidth, 15);

        attributesArray.recycle();

        if (m_lSidDrawable != null) {
            // The side width used for travel and hit testing comes only from the left drawable.
            m_nSideWidth = m_lSidDrawable.getIntrinsicWidth();
        }

        if (m_thumbDrawable != null) {
            m_thumbWidth = m_thumbDrawable.getIntrinsicWidth() / 3;
            m_thumbHeight = m_thumbDrawable.getIntrinsicHeight() / 3;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The vertical offset is fixed at 0, so every part is centred in the view's own height.
        final int h_center = 0;
        m_nWidth = this.getWidth();
        m_nHeight = this.getHeight();
        // Length the thumb can travel: with width 400, side 20 and a 60px thumb drawable
        // (m_thumbWidth 20), 400 - 40 - 20 - 4 = 336.
        m_nDistance = m_nWidth - m_nSideWidth * 2 - m_thumbWidth - 4;

        // 左边
        int nTop = h_center + (m_nHeight - m_lSidDrawable.getIntrinsicHeight())/2;
        int nBottom = h_center + (m_nHeight + m_lSidDrawable.getIntrinsicHeight())/2;
        m_lSidDrawable.setBounds(0, nTop, m_lSidDrawable.getIntrinsicWidth(),  nBottom);
        m_lSidDrawable.draw(canvas);

        // 右边
        m_rSidDrawable.setBounds(m_nWidth - m_rSidDrawable.getIntrinsicWidth(), nTop, m_nWidth, nBottom);
        m_rSidDrawable.draw(canvas);

        // 背景
        nTop = h_center + (m_nHeight - m_nLineWidth)/2;
        nBottom = h_center + (m_nHeight + m_nLineWidth)/2;
        m_background.setBounds(m_lSidDrawable.getIntrinsicWidth(), nTop, m_nWidth - m_rSidDrawable.getIntrinsicWidth(), nBottom);
        m_background.draw(canvas);

        // 原点
        int nMidTop = h_center + (m_nHeight - m_midDrawable.getIntrinsicHeight())/2;
        int nMidBottom = h_center + (m_nHeight + m_midDrawable.getIntrinsicHeight())/2;
        // The origin marker is centred on the whole view width, not on the track.
        m_midDrawable.setBounds((m_nWidth - m_midDrawable.getIntrinsicWidth())/2, nMidTop, (m_nWidth + m_midDrawable.getIntrinsicWidth())/2, nMidBottom);
        m_midDrawable.draw(canvas);

        // thumb
        int nThumbL = m_lSidDrawable.getIntrinsicWidth() + m_nDistance * m_nProgress/m_nMax - m_thumbWidth;
        int nThumbR = nThumbL + m_thumbDrawable.getIntrinsicWidth();
        int nProgressL = 0;
        int nProgressR = 0;

        // Above half the bar runs from the marker's right edge to the thumb centre (10px marker:
        // 205 to 252 + 30 = 282); below half it runs from the thumb centre to the marker's left
        // edge; exactly at half both ends stay 0 and the bar is empty.
        if (m_nProgress > m_nMax * 0.5) {
            nProgressL = (m_nWidth + m_midDrawable.getIntrinsicWidth())/2;
            nProgressR = nThumbL + Math.round(m_thumbDrawable.getIntrinsicWidth() / 2);
        } else if (m_nProgress < m_nMax * 0.5){
            nProgressR = (m_nWidth - m_midDrawable.getIntrinsicWidth())/2;
            nProgressL = nThumbR - Math.round(m_thumbDrawable.getIntrinsicWidth() / 2);
        }

        // 进度条与背景同高
        m_progressDrawable.setBounds(nProgressL, nTop, nProgressR, nBottom);
        m_progressDrawable.draw(canvas);

        // The thumb is stretched to the full view height, which onMeasure sets to the thumb's
        // intrinsic height.
        m_thumbDrawable.setBounds(nThumbL, 0, nThumbR, m_nHeight);
        m_thumbDrawable.draw(canvas);

        // Each redraw during a drag reports onSeekChange, and a draw in ADJUST mode reports
        // onEndSeek once and returns to NONE.
        if (m_onChangeCallback != null) {
            // 正在编辑过程中
            if (m_editMode == Mode.MOVE_DRAG) {
                m_onChangeCallback.onSeekChange(m_nProgress * 10, m_nMax * 10);
            }
            // 编辑结束
            else if (m_editMode == Mode.ADJUST) {
                m_editMode = Mode.NONE;

                m_onChangeCallback.onEndSeek(m_nProgress * 10, m_nMax * 10);
            }

            // These end callbacks fire on every draw while progress sits at a limit, whatever the
            // mode.
            if (m_nProgress <= 0) {
                m_onChangeCallback.onSeekLeftEnd();
            } else if(m_nProgress >= m_nMax) {
                m_onChangeCallback.onSeekRightEnd();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is whatever the parent's spec gives; height is forced to the thumb drawable's
        // intrinsic height.
        setMeasuredDimension(getMeasuredWidth(), m_thumbDrawable.getIntrinsicHeight());
    }

    /**
     * Hit-tests the thumb as a span of the thumb drawable's full width, starting m_nSideWidth plus
     * the progress share of m_nDistance from the left; a hit from NONE gives DOWN_IN_THUMB, a hit
     * from any other mode gives MOVE_DRAG, and a miss resets to NONE.
     */
    private void getCurrentMode(MotionEvent event) {
        float nCenterX = m_nDistance * m_nProgress*1.0f/m_nMax;

        if ((event.getY() > 0 && event.getY() < m_nHeight) &&
                (event.getX() > m_nSideWidth + nCenterX) &&
                (event.getX() < m_nSideWidth + nCenterX + m_thumbDrawable.getIntrinsicWidth())) {
            if (m_editMode == Mode.NONE) {
                m_editMode = Mode.DOWN_IN_THUMB;
            } else {
                m_editMode = Mode.MOVE_DRAG;
            }
        } else {
            m_editMode = Mode.NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view skips all seek handling and leaves the event to View's default handling.
        if(!isEnabled()){
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // 按下.
            case MotionEvent.ACTION_DOWN:
                getCurrentMode(event);
                // Only a press on the thumb records the start x and consumes the event, so the
                // later move and up events reach this view; a miss falls through to the default
                // handling.
                if (m_editMode == Mode.DOWN_IN_THUMB) {
                    m_fLastPtx = event.getX();
                    return true;
                }
                break;

            // 滑动
            case MotionEvent.ACTION_MOVE: {
                if (m_editMode != Mode.NONE) {
                    m_editMode = Mode.MOVE_DRAG;

                    // Turns the x delta since the last event into progress: with m_nDistance 336
                    // and max 200, a 42px move gives round(42/336*200) = 25, and the result is
                    // then clamped to 0..max.
                    m_nProgress += Math.round((event.getX() - m_fLastPtx)/ m_nDistance * m_nMax);
                    if (m_nProgress <= 0) {
                        m_nProgress = 0;
                    }

                    if (m_nProgress >= m_nMax) {
                        m_nProgress = m_nMax;
                    }

                    // Moving the reference x forward makes each move add only its own delta.
                    m_fLastPtx = event.getX();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                m_fLastPtx = 0;

                if (m_onChangeCallback != null) {
                    // Only a release that ends a real drag reports onEndSeek and the end
                    // callbacks; a tap on the thumb without moving leaves the mode at
                    // DOWN_IN_THUMB.
                    if (m_editMode == Mode.MOVE_DRAG) {
                        m_editMode = Mode.NONE;

                        m_onChangeCallback.onEndSeek(m_nProgress * 10, m_nMax * 10);

                        if (m_nProgress <= 0) {
                            m_onChangeCallback.onSeekLeftEnd();
                        } else if(m_nProgress >= m_nMax) {
                            m_onChangeCallback.onSeekRightEnd();
                        }
                    }
                }
                break;
        }

        // Move and up events also pass to View's default handling, whose result is what the caller
        // receives.
        return super.onTouchEvent(event);
    }
}
