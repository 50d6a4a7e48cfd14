/*
 * Shows adapter items as a stack of cards seen along the z axis. The card at preSelectedPos sits
 * on top at full size, up to two cards behind it are scaled down and shifted down, and a fourth is
 * laid out invisible underneath. A horizontal drag on the top card is caught by a per-card touch
 * listener and starts an ItemTouchHelper swipe; the callback rotates the card and pulls the rear
 * cards forward, and a completed swipe advances preSelectedPos and relayouts. previous() steps
 * back one card and slides it in from the left. The layout manager, callback and touch listener
 * share the position fields and the isInserting/isSwiping flags of the outer view, and
 * OnSwipeListener receives progress, selection and completion events.
 */
package com.vv51.mvbox.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unchecked")
public class ZAxisSwipeRecyclerView extends RecyclerView {
    /**
     * Two distinct view-tag keys, so the tapped inner view and its click listener can both be
     * stored on the same item root view between a touch down and up.
     */
    private static final int CLICK_INTERNAL_VIEW_TAG_KEY = 0x20000000;
    private static final int CLICK_INTERNAL_VIEW_LISTENER_TAG_KEY = 0x40000000;

    private Logger log = Logger.getLogger(getClass());

    private RecyclerView.Recycler mRecycler;

    private int mSlop;
    private int mScaledSlop;
    /**
     * Installed only on the current top card by updateSelectedPos; every other card has its
     * listener cleared. It turns a horizontal drag into a manual ItemTouchHelper swipe and a short
     * tap into a click on an inner view registered with setInternalViewClickListener.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        private float dx;
        private float dy;

        // Compares screen coordinates on both sides: the view's on-screen rectangle against the
        // event's raw position, since the event's local coordinates belong to the item root and
        // not to the target.
        private boolean isInView(View view, MotionEvent event) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(),
                    location[1] + view.getHeight());
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while a card slides in or a swipe runs, so no second swipe or
            // click can start mid-animation.
            if (isInserting || isSwiping) {
                return false;
            }
            RecyclerView.ViewHolder holder = getChildViewHolder(v);
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN: {
                    dx = event.getX();
                    dy = event.getY();
                    // Consuming the down makes the rest of the gesture arrive here; dx/dy hold the
                    // down point in the card's local coordinates.
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Swipe starts once the horizontal travel passes the unscaled slop and the
                    // down point lay below the card's top padding. ItemTouchHelper.startSwipe is
                    // the only way a swipe begins, because isItemViewSwipeEnabled returns false.
                    if (Math.abs(event.getX() - dx) > mSlop) {
                        if (dy > v.getPaddingTop()) {
                            mItemTouchHelper.startSwipe(holder);
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP: {
                    // A tap means the finger moved less than the scaled slop on both axes. The
                    // click fires only if both tags were set by a down on an inner view and the up
                    // still lies inside that view.
                    if (Math.abs(dx - event.getX()) < mScaledSlop
                            && Math.abs(dy - event.getY()) < mScaledSlop) {
                        View.OnClickListener listener = (View.OnClickListener) v.getTag(CLICK_INTERNAL_VIEW_LISTENER_TAG_KEY);
                        View target = (View) v.getTag(CLICK_INTERNAL_VIEW_TAG_KEY);
                        if (listener != null && target != null) {
                            if (isInView(target, event)) {
                                listener.onClick(target);
                            }
                        }
                    }
                }
                // Reached on cancel and also by fall-through from ACTION_UP, so the stored target
                // and listener are dropped after every gesture.
                case MotionEvent.ACTION_CANCEL: {
                    v.setTag(CLICK_INTERNAL_VIEW_TAG_KEY, null);
                    v.setTag(CLICK_INTERNAL_VIEW_LISTENER_TAG_KEY, null);
                }
            }
            return false;
        }
    };

    /**
     * Registers a click target inside a card. Its own touch listener only records, on down, the
     * view and the listener as tags on the root; it returns false, so it consumes nothing, and the
     * click is later fired by the root's listener on a tap. Does nothing if either view is null.
     */
    public static void setInternalViewClickListener(View itemRootView, View internalView, View.OnClickListener listener) {
        if (internalView != null && itemRootView != null) {
            internalView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        itemRootView.setTag(CLICK_INTERNAL_VIEW_TAG_KEY, v);
                        itemRootView.setTag(CLICK_INTERNAL_VIEW_LISTENER_TAG_KEY, listener);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Called whenever a card becomes the top one, from layout or from the end of a slide-in. It
     * gives that card the touch listener and reports a change of position once. forward is true
     * only when the new index is lower than the old, e.g. 3 to 2 after previous(); the first
     * layout, -1 to 0, gives false.
     */
    private void updateSelectedPos(View topView) {
        topView.setOnTouchListener(mOnTouchListener);

        log.info("updateSelectedPos preSelectedPos = " + preSelectedPos + "; selectedPos = " + selectedPos);
        if (preSelectedPos != selectedPos) {
            boolean forward = preSelectedPos < selectedPos;
            selectedPos = preSelectedPos;

            if (mOnSwipeListener != null) {
                ViewHolder holder = getChildViewHolder(topView);
                mOnSwipeListener.onSelected(holder, selectedPos, forward);
            }
        }
    }

    public interface OnSwipeListener<VH extends RecyclerView.ViewHolder> {
        void onSwiping(VH holder, float ratio, int itemPosition, @Direction int direction);

        void onSelected(VH holder, int position, boolean forward);

        void onSwiped(VH holder, int position, @Direction int direction);

        void onSwipedClear();

        void onDisallowSwipe(int type);
    }

    /**
     * Lays out at most four cards, starting at preSelectedPos, all at the same top-centred spot.
     * Depth comes only from scale, translationY and alpha, and later-added children draw above
     * earlier ones.
     */
    protected class ZAxisLayoutManager extends RecyclerView.LayoutManager {

        private int cWidth, cHeight;
        private int cLeft, cTop, cRight, cBottom;

        /**
         * The padding sums are passed to measureChildWithMargins as space already used. The card
         * is centred in the width left after padding: width 1080, padding 40+40 and card 900 give
         * left (1080-80-900)>>1 = 50. The position argument does not affect placement.
         */
        private void layoutChildView(View view, int position) {
            addView(view);
            int widthMeasureSpec = getPaddingLeft() + getPaddingRight();
            int heightMeasureSpec = getPaddingTop() + getPaddingBottom();
            measureChildWithMargins(view, widthMeasureSpec, heightMeasureSpec);
            cWidth = getDecoratedMeasuredWidth(view);
            cHeight = getDecoratedMeasuredHeight(view);
            cLeft = (getWidth() - widthMeasureSpec - cWidth) >> 1;
            cTop = getPaddingTop();
            cRight = cLeft + cWidth;
            cBottom = cTop + cHeight;
            layoutDecoratedWithMargins(view, cLeft, cTop, cRight, cBottom);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int getItemCount() {
            // Items before preSelectedPos count as already swiped away, so layout sees only the
            // remaining ones, and child i maps to adapter position preSelectedPos + i.
            return super.getItemCount() - preSelectedPos;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Skipping layout during a slide-in keeps the animated views from being scrapped and
            // relaid; the animation's end calls requestLayout to catch up.
            if (isInserting) {
                return;
            }
            // The recycler is kept so insertPrevious, which runs outside a layout pass, can still
            // fetch views.
            if (mRecycler == null || mRecycler != recycler) {
                mRecycler = recycler;
            }
            final int count = getItemCount();
            log.error("ZAxisLayoutManager -> onLayoutChildren() count=" + count + " preSelectedPos=" + preSelectedPos + " childViewCount=" + getChildCount());
            detachAndScrapAttachedViews(recycler);
            if (count <= 0) {
                selectedPos = -1;
                return;
            }

            // Adds children from the deepest (i=3) to the top (i=0), so the top card is added last
            // and drawn over the rest. With count 3 or less, indexes past the last item are
            // skipped.
            int startPosition = 3;
            for (int i = startPosition; i >= 0; i--) {
                if (count <= Config.DEFAULT_SHOW_ITEM && i >= count) {
                    continue;
                }
                View view = recycler.getViewForPosition(preSelectedPos + i);

                // 将item布局到顶部水平居中的位置
                layoutChildView(view, i);

                // 缩放和位移，应用于部分可见Item，以产生纸牌堆叠的效果
                int translateY = view.getMeasuredWidth() / Config.DEFAULT_TRANSLATE_Y;
                // The i=3 card takes the same transform as i=2 but is invisible, so it is already
                // in place when the stack moves forward. With width 300 and realPos 2: translateY
                // = 300/15 = 20, scale 1 - 2*0.05 = 0.9, shift 40.
                boolean needOffscreen = (i == startPosition);
                int realPos = needOffscreen ? i - 1 : i;
                if (realPos == 0) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setTranslationY(0);
                    log.info("updateSelectedPos at onLayoutChildren()");
                    updateSelectedPos(view);
                } else {
                    view.setOnTouchListener(null);
                    final float realScale = 1.0f - realPos * Config.DEFAULT_SCALE;
                    view.setScaleX(realScale);
                    view.setScaleY(realScale);
                    view.setTranslationY(realPos * translateY);
                }
                view.setAlpha(needOffscreen ? 0 : 1);
            }
        }

        /**
         * Returns false without changes if there is no cached recycler or an insert is running.
         * Otherwise it adds the card at the already-decremented preSelectedPos as the new top and
         * animates the others one step back. isInserting stays true until the slide animation ends
         * or is cancelled.
         */
        private boolean insertPrevious() {
            if (mRecycler == null || isInserting) {
                return false;
            }
            isInserting = true;

            // With a full stack of four, the deepest child (index 0) is scrapped first, so the
            // stack is back to four once the new card is added.
            if (getChildCount() > Config.DEFAULT_SHOW_ITEM) {
                detachAndScrapViewAt(0, mRecycler);
            }

            final View view = mRecycler.getViewForPosition(preSelectedPos);
            layoutChildView(view, 0);
            view.setOnTouchListener(null);
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setTranslationY(0);
            // Moves the card left by its width plus its left edge, so its right edge starts at x =
            // 0, just off screen, then animates back to its laid-out spot.
            view.setTranslationX(-(getDecoratedMeasuredWidth(view) + view.getLeft()));
            view.animate()
                    .translationX(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(Config.ANIMATOR_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            isInserting = false;
                            view.setTranslationX(0);
                            log.info("updateSelectedPos at onAnimationCancel()");
                            updateSelectedPos(view);
                            // Both end paths clear isInserting before requestLayout, or
                            // onLayoutChildren would return early and never rebuild the stack.
                            requestLayout();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            isInserting = false;
                            log.info("updateSelectedPos at onAnimationEnd()");
                            updateSelectedPos(view);
                            requestLayout();
                        }
                    })
                    .start();


            // The loop skips the last child, the card just added. In a four-card stack child 0
            // fades to become the hidden fourth card. The rest get offset = childCount - i - 1,
            // e.g. child 2 of 4 moves to offset 1: scale 0.95, shifted by one width/15 step.
            final int childCount = getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View childView = getChildAt(i);
                if (childCount > Config.DEFAULT_SHOW_ITEM && i == 0) {
                    childView.animate()
                            .alpha(0)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(Config.ANIMATOR_DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    childView.setAlpha(0);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    childView.animate().setListener(null);
                                }
                            })
                            .start();
                } else {
                    int offset = childCount - i - 1;
                    final float realScale = 1.0f - offset * Config.DEFAULT_SCALE;
                    final float realTranslationY = offset * (childView.getMeasuredWidth() / Config.DEFAULT_TRANSLATE_Y);
                    childView.setOnTouchListener(null);
                    childView.animate()
                            .scaleX(realScale)
                            .scaleY(realScale)
                            .translationY(realTranslationY)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(Config.ANIMATOR_DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    childView.setScaleX(realScale);
                                    childView.setScaleY(realScale);
                                    childView.setTranslationY(realTranslationY);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    childView.animate().setListener(null);
                                }
                            })
                            .start();
                }
            }
            return true;
        }

    }

    /**
     * Swipes are only started through startSwipe from the top card's listener. When disallowSwipe
     * is set, the velocity and distance limits are set out of reach, so the card always springs
     * back.
     */
    protected class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            // An escape velocity of Float.MAX_VALUE means no fling can count as a swipe while
            // swiping is disallowed.
            return disallowSwipe ? Float.MAX_VALUE : super.getSwipeEscapeVelocity(defaultValue);
        }

        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            // The threshold is a fraction of the view width: 0.2 normally, while 100 widths cannot
            // be reached.
            return disallowSwipe ? 100f : Config.SWIPE_RATIO_THRESHOLD;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Horizontal swipe only; no drag flags, so onMove is never used for reordering.
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            return Config.ANIMATOR_DURATION;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            return false;
        }


        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        /**
         * The swiped card loses its listener, and listeners receive the outcome with Config codes
         * 3 and 4, not ItemTouchHelper constants. The adapter itself is left unchanged; setting
         * preSelectedPos to one past the swiped position hides it from layout. Swiping the last
         * item also reports onSwipedClear, and the next layout sees zero items and resets
         * selectedPos to -1.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            viewHolder.itemView.setOnTouchListener(null);
            int position = viewHolder.getLayoutPosition();
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwiped(viewHolder, position, direction == ItemTouchHelper.LEFT ? Config.SWIPED_LEFT : Config.SWIPED_RIGHT);
            }
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            boolean isClear = adapter.getItemCount() - 1 == position;
            if (isClear && mOnSwipeListener != null) {
                mOnSwipeListener.onSwipedClear();
            }
            preSelectedPos = position + 1;
            requestLayout();
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The base call moves the card by dX first; the extra push below is added on top of
            // that.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            View itemView = viewHolder.itemView;
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 拖拽的时候旋转View
                float ratio = dX / (recyclerView.getWidth() * Config.ROTATE_RATIO_THRESHOLD);
                // Past a tenth of the ratio while disallowed, the card is left unrotated, parents
                // are told not to intercept, and onDisallowSwipe fires once per gesture. The
                // once-only flag is reset in onSelectedChanged.
                if (disallowSwipe && Math.abs(ratio) > 0.1f) {
                    requestDisallowInterceptTouchEvent(true);
                    if (!disallowSwipeCallbacked && mOnSwipeListener != null) {
                        disallowSwipeCallbacked = true;
                        mOnSwipeListener.onDisallowSwipe(disallowSwipeCallbackType);
                    }
                    return;
                }
                itemView.setRotation(Math.min(1, Math.max(-1, ratio)) * Config.DEFAULT_ROTATE_DEGREE);

                // 拖拽超过RecyclerView一半宽度
                float overflow = ratio > 1 ? ratio - 1 : (ratio < -1 ? ratio + 1 : 0);
                if (overflow != 0) {
                    itemView.setTranslationX(itemView.getTranslationX() + overflow * itemView.getMeasuredWidth() / 10);
                    float alpha = Math.abs(Math.min(1, Math.max(-1, overflow)));
                    int count = recyclerView.getChildCount();
                    int translateY = itemView.getMeasuredWidth() / Config.DEFAULT_TRANSLATE_Y;
                    for (int i = 0; i < count - 1; i++) {
                        View view = recyclerView.getChildAt(i);
                        if (count > Config.DEFAULT_SHOW_ITEM && i == 0) {
                            view.setAlpha(alpha);
                        } else {
                            float offset = count - i - 1 - alpha;
                            float realScale = 1.0f - offset * Config.DEFAULT_SCALE;
                            view.setScaleX(realScale);
                            view.setScaleY(realScale);
                            view.setTranslationY(offset * translateY);
                        }
                    }
                }
                if (mOnSwipeListener != null) {
                    // The position passed is selectedPos, and the direction comes from the sign of
                    // ratio as codes 0 to 2.
                    mOnSwipeListener.onSwiping(viewHolder, ratio, selectedPos, ratio == 0 ? Config.SWIPING_NONE : (ratio < 0 ? Config.SWIPING_LEFT : Config.SWIPING_RIGHT));
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setRotation(0f);
            // Clearing isSwiping here lets the top card's listener and previous() work again once
            // the card has settled.
            isSwiping = false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            disallowSwipeCallbacked = false;
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                isSwiping = true;
            }
        }
    }

    /**
     * Source-only marker for the direction codes in Config; it lists no allowed values, so it
     * restricts nothing at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    /**
     * Shared tuning values: cards shown, swipe fraction, half-width rotation scale, a 20 degree
     * tilt limit, a scale step of 0.05 per card depth, a vertical step of width/15, and a 400 ms
     * duration. The last six are the direction codes sent to OnSwipeListener.
     */
    public static class Config {
        public static final int DEFAULT_SHOW_ITEM = 3;
        public static final float SWIPE_RATIO_THRESHOLD = 0.2f;
        public static final float ROTATE_RATIO_THRESHOLD = 0.5f;
        public static final float DEFAULT_ROTATE_DEGREE = 20;
        public static final float DEFAULT_SCALE = 0.05f;
        public static final int DEFAULT_TRANSLATE_Y = 15;
        public static final int ANIMATOR_DURATION = 400;
        public static final int SWIPING_NONE = 0;
        public static final int SWIPING_LEFT = 1;
        public static final int SWIPING_RIGHT = 2;
        public static final int SWIPED_LEFT = 3;
        public static final int SWIPED_RIGHT = 4;
    }

    private ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelperCallback touchHelperCallback;
    private OnSwipeListener mOnSwipeListener;
    /**
     * selectedPos is the position last reported through onSelected (-1 before any), while
     * preSelectedPos is the adapter index of the top card that layout builds from.
     */
    private int selectedPos;
    private int preSelectedPos;
    /**
     * isInserting and isSwiping block the card touch listener, and they also stop previous() and
     * layout from acting mid-animation.
     */
    private boolean isInserting;
    private boolean isSwiping;
    private boolean disallowSwipe;
    private int disallowSwipeCallbackType;
    private boolean disallowSwipeCallbacked;

    public ZAxisSwipeRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZAxisSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZAxisSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OnSwipeListener getOnSwipeListener() {
        return mOnSwipeListener;
    }

    /**
     * Also returns -1 when there is no adapter or the stored position is no longer below the item
     * count.
     */
    public int getSelectedPos() {
        if (getAdapter() != null && getAdapter().getItemCount() > selectedPos) {
            return selectedPos;
        }
        return -1;
    }

    public ZAxisLayoutManager getZAxisLayoutManager() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof ZAxisLayoutManager) {
            ZAxisLayoutManager zAxisLayoutManager = (ZAxisLayoutManager) layoutManager;
            return zAxisLayoutManager;
        }
        return null;
    }

    protected void init() {
        // Item animations are off; card movement comes only from the layout manager's animations
        // and ItemTouchHelper.
        setItemAnimator(null);
        setLayoutManager(new ZAxisLayoutManager());
        touchHelperCallback = new ItemTouchHelperCallback();
        mItemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(this);
        selectedPos = -1;
        preSelectedPos = 0;

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // mSlop is the unscaled static touch slop used to start swipes, while mScaledSlop is
        // density-scaled and used for tap detection.
        mSlop = ViewConfiguration.getTouchSlop();
        mScaledSlop = vc.getScaledTouchSlop();
    }

    public boolean isDisallowSwipe() {
        return disallowSwipe;
    }

    /**
     * Returns false at the first card, without an adapter, or during a swipe. preSelectedPos is
     * lowered before insertPrevious because that method reads it to fetch the card. It is raised
     * back if the insert is refused.
     */
    public boolean previous() {
        if (preSelectedPos == 0 || getAdapter() == null || touchHelperCallback == null || isSwiping) {
            return false;
        }
        ZAxisLayoutManager layoutManager = getZAxisLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        preSelectedPos--;
        if (layoutManager.insertPrevious()) {
            return true;
        } else {
            preSelectedPos++;
            return false;
        }
    }

    /**
     * The type is passed unchanged to onDisallowSwipe the first time a disallowed drag moves far
     * enough.
     */
    public void setDisallowSwipe(boolean disallowSwipe, int type) {
        this.disallowSwipe = disallowSwipe;
        this.disallowSwipeCallbackType = type;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

}
