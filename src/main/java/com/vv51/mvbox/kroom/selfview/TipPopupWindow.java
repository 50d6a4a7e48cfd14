package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tip bubble over a view: the content layout (which carries the bubble's own art) in a popup of
 * the given size in dp, shown at an offset from its anchor; a touch outside closes it.
 */
public class TipPopupWindow extends PopupWindow {

    private TipPopupWindow(View content, int width, int height) {
        super(content, width, height);
        setOutsideTouchable(true);
        setFocusable(false);
    }

    public void showAtAnchor(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }

    public static class TipPopupBuilder {
        private final Context context;
        private View contentView;
        private int contentLayout;
        private int widthDp;
        private int heightDp;

        /** contentView: the bubble's content, or null to inflate the content layout. */
        public TipPopupBuilder(Context context, View contentView) {
            this.context = context;
            this.contentView = contentView;
        }

        public TipPopupBuilder setContentLayout(int layoutId) {
            contentLayout = layoutId;
            return this;
        }

        /** The side of the anchor the bubble points from; the content layout draws it. */
        public TipPopupBuilder setShowDirection(int direction) {
            return this;
        }

        /** Where the arrow sits on the bubble; the content layout draws it. */
        public TipPopupBuilder setArrowGravity(int gravity) {
            return this;
        }

        public TipPopupBuilder setWidthDp(int widthDp) {
            this.widthDp = widthDp;
            return this;
        }

        public TipPopupBuilder setHeightDp(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public TipPopupWindow build() {
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(contentLayout, null);
            }
            return new TipPopupWindow(contentView, dp(widthDp), dp(heightDp));
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
