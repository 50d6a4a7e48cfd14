package com.vv51.mvbox.tg_components;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The text selection of a chat list (after Telegram's): an overlay over the window that takes
 * the touches while a selection is shown. The list's message cells lay their text out without
 * selectable runs, so no selection starts: the overlay stays empty and takes no touch.
 */
public class TextSelectionHelper {

    /** The overlay the selection handles are drawn on. */
    public static class TextSelectionOverlay extends View {

        public TextSelectionOverlay(Context context) {
            super(context);
        }

        /** Whether the touch the views below follow is to be cancelled (a selection took it). */
        public boolean shouldCancel(MotionEvent event) {
            return false;
        }
    }

    public static class BaseSelectionHelper {

        private TextSelectionOverlay overlay;
        private RecyclerView list;

        public TextSelectionOverlay getOverlay(Context context) {
            if (overlay == null) {
                overlay = new TextSelectionOverlay(context);
            }
            return overlay;
        }

        public void attachTo(RecyclerView list) {
            this.list = list;
        }

        public boolean isActive() {
            return false;
        }

        public void onScrolled() {
            if (overlay != null) {
                overlay.invalidate();
            }
        }

        public void onScrollIdle() {
            if (overlay != null) {
                overlay.invalidate();
            }
        }
    }
}
