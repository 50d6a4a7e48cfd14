/*
 * RecyclerView that turns a short, downward, mostly vertical drag on an item into a drag gesture
 * reported through OnTouchListener, and leaves other touches to normal scrolling. ACTION_DOWN
 * records the start point and the item under the finger. ACTION_MOVE decides once per gesture
 * whether the drag starts (onShow) and then streams onMove. ACTION_UP and ACTION_CANCEL go through
 * onEnd, which reports onCancel or treats the touch as a tap through onClick. moveFlag is the
 * shared state that marks a drag in progress; onEnd clears it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public class DragRecycleView extends RecyclerView {
    private static final Logger log = Logger.create(DragRecycleView.class);
    /**
     * Thresholds are in pixels. MIN is 3dp and serves as both the minimum downward travel and the
     * tap slop. MAX_7 is 30dp, the most downward travel that can still start a drag.
     */
    final int MIN = DensityUtil.dip2px(getContext(), 3);
    final int MAX = DensityUtil.dip2px(getContext(), 5);
    final int MAX_7 = DensityUtil.dip2px(getContext(), 30);
    private float startY;
    private float startX;
    private OnTouchListener mOnTouchListener;
    private View mMaskView;
    /**
     * Adapter position found at ACTION_DOWN, or -1 when no visible item spans the touch x; -1
     * keeps the drag from starting.
     */
    private int movePos;
    private boolean moveFlag = false;

    private boolean isMoveSuccess(MotionEvent ev) {
        // A drop counts as a success when the finger is released at least 100dp below the top of
        // this view.
        return ev.getY() >= DensityUtil.dip2px(getContext(), 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int pos = -1;
                if (getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        View view = layoutManager.findViewByPosition(i);
                        // Only the x coordinate is compared, so items are matched by their
                        // horizontal span. If several match, the last one in the visible range
                        // wins and supplies the mask view.
                        if (view != null && e.getX() >= view.getX() && e.getX() <= (view.getX() + view.getWidth())) {
                            pos = i;
                            log.info("onTouch pos: " + i);
                            mMaskView = view.findViewById(R.id.k_room_mic_queue_gift_item_gift_mask);
                        }
                    }

                    movePos = pos;
                }

                log.info("ACTION_DOWN x: " + e.getX() + " y: " + e.getY() + " pos: " + pos);

                startX = e.getX();
                startY = e.getY();

                return super.onTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                if (!moveFlag) {
                    float move = e.getY() - startY;
                    float moveX = Math.abs(e.getX() - startX);
                    log.info("ACTION_MOVE, diffY: " + move + " MAX7: " + MAX_7 + " diffX: " + moveX + " MIN: " + MIN);
                    double a = Math.sqrt(move * move + moveX * moveX);// 斜边长度
                    // The drag starts only when the finger has moved down by MIN to MAX_7 and
                    // close to vertically. For example, 10px down and 3px across gives a
                    // hypotenuse of about 10.44, a ratio of 0.287 and a sine of about 0.283, which
                    // is below 0.5, so the drag starts.
                    if (movePos != -1 && mOnTouchListener != null && Math.sin(moveX / a) < 0.5
                            && move >= MIN && move <= MAX_7) {
                        log.info("onShow");
                        mOnTouchListener.onShow(movePos, startX, startY);
                        if (mMaskView != null) {
                            mMaskView.setVisibility(View.VISIBLE);
                        }
                        moveFlag = true;
                    }

                    // Until the drag starts, moves go to RecyclerView so the list can still
                    // scroll.
                    if (!moveFlag) {
                        return super.onTouchEvent(e);
                    }
                }

                if (moveFlag && mOnTouchListener != null) {
                    log.info("onMove");
                    mOnTouchListener.onMove(e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                log.info("ACTION_UP move y: " + e.getY() + " view y: " + getY());

                if (!onEnd(e)) {
                    return super.onTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                log.info("ACTION_CANCEL");

                if (!onEnd(e)) {
                    return super.onTouchEvent(e);
                }
                break;
            default:
                break;

        }
        return false;
    }

    public void setDragOnTouchListener(OnTouchListener listener) {
        this.mOnTouchListener = listener;
    }

    /**
     * 返回 是否接管touch
     */
    private boolean onEnd(MotionEvent ev) {
        // moveFlag is read and then cleared, so the next gesture starts undecided whatever happens
        // below.
        boolean flag = moveFlag;
        moveFlag = false;
        if (flag && mOnTouchListener != null) {
            log.info("onCancel");
            // The mask stays visible only when the drop counts as a success.
            if (mMaskView != null && !isMoveSuccess(ev)) {
                mMaskView.setVisibility(View.GONE);
            }
            mOnTouchListener.onCancel(movePos, isMoveSuccess(ev));
            // Returning true keeps RecyclerView from receiving this up or cancel event.
            return true;
        } else if (!flag) {
            // A release within MIN of the start point on both axes, with no drag, counts as a tap
            // on movePos.
            if (Math.abs(ev.getX() - startX) < MIN && Math.abs(ev.getY() - startY) < MIN) {
                log.info("onEnd onClick, x: " + ev.getX() + " startX: " + startX + " y: " + ev.getY() + " startY: " + startY);
                if (mOnTouchListener != null) {
                    log.info("onClick");
                    mOnTouchListener.onClick(movePos);
                }
                return true;
            }
        }
        return false;
    }

    public interface OnTouchListener {
        void onShow(int pos, float x, float y);

        void onMove(float x, float y);

        void onCancel(int pos, boolean isMoveSuccess);

        void onClick(int pos);
    }


    public DragRecycleView(Context context) {
        super(context);
    }

    public DragRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
