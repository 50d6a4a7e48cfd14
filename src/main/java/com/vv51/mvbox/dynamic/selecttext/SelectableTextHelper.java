/*
 * Hooks into the TextView's platform selection. The constructor makes the text selectable and
 * installs an action-mode callback that trims and extends the selection menu. The callback records
 * the live ActionMode, which setScrolling, updateSelection and dismiss then act on, and clears it
 * when the mode ends. A topic click reads the selected range straight from the TextView and passes
 * it to the listener.
 */
package com.vv51.mvbox.dynamic.selecttext;

import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * Text selection on a dynamic's text, by the platform's own selection (its handles and menu):
 * the selection is drawn in the selected colour, the menu keeps copy when enabled and gains a
 * "topic" item that hands the selected text to the select listener. The cursor size, colour and
 * the top and bottom limits are kept only: the platform's handles are used.
 */
public class SelectableTextHelper {

    private static final int MENU_TOPIC = 1;

    public interface OnSelectListener {
        void onTextSelected(CharSequence text);
    }

    private final TextView textView;
    private final boolean copyEnabled;
    private final boolean topicEnabled;
    private OnSelectListener selectListener;
    /**
     * The menu shown for the current selection, or null when none is shown.
     */
    private ActionMode actionMode;
    /**
     * true between setScrolling(true) and setScrolling(false); updateSelection does nothing
     * meanwhile.
     */
    private boolean scrolling;

    private SelectableTextHelper(Builder builder) {
        textView = builder.textView;
        copyEnabled = builder.copyEnabled;
        topicEnabled = builder.topicEnabled;
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(builder.selectedColor);
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                actionMode = mode;
                // copyEnabled is false unless the builder set it, so by default the copy item is
                // removed.
                if (!copyEnabled) {
                    menu.removeItem(android.R.id.copy);
                }
                if (topicEnabled) {
                    menu.add(Menu.NONE, MENU_TOPIC, Menu.NONE, ResourceUtil.getString(R.string.dynamic_detail_select_topic));
                }
                // true lets the selection mode start; false would cancel it.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // false means the menu built in onCreateActionMode needs no update.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == MENU_TOPIC) {
                    if (selectListener != null) {
                        selectListener.onTextSelected(getSelectedText());
                    }
                    // The mode ends once the topic item is used, which also hides the menu.
                    mode.finish();
                    return true;
                }
                // false leaves other items, such as copy, to the platform's own handling.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Cleared so that later calls don't act on a finished mode.
                actionMode = null;
            }
        });
    }

    private CharSequence getSelectedText() {
        // With no selection the TextView gives -1, clamped here to 0, so the result is empty; a
        // selection dragged backwards, start 10 and end 4, is read as 4 to 10.
        int start = Math.max(0, textView.getSelectionStart());
        int end = Math.max(0, textView.getSelectionEnd());
        return textView.getText().subSequence(Math.min(start, end), Math.max(start, end));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /** While the page scrolls the selection's menu is hidden; the selection stays. */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        // Hiding needs a live mode; without one only the flag is kept.
        if (scrolling && actionMode != null) {
            actionMode.hide(ActionMode.DEFAULT_HIDE_DURATION);
        }
    }

    /** Once still again, the selection's menu is laid out anew where the text now is. */
    public void updateSelection() {
        if (!scrolling && actionMode != null) {
            // hide(0) brings the menu back at once, and invalidateContentRect places it again over
            // the text's new position.
            actionMode.hide(0);
            actionMode.invalidateContentRect();
        }
    }

    /** Drops the selection and its menu. */
    public void dismiss() {
        if (actionMode != null) {
            actionMode.finish();
        }
        CharSequence text = textView.getText();
        // A selection can be removed only from Spannable text; other text is left as it is.
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
        }
    }

    /**
     * Every setting starts at 0 or false: a colour never set is 0, a fully transparent highlight,
     * and copy and topic are off.
     */
    public static class Builder {
        private final TextView textView;
        private int selectedColor;
        private int cursorColor;
        private float cursorSize;
        private boolean copyEnabled;
        private boolean topicEnabled;
        private int topLimit;
        private int bottomLimit;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setCursorColor(int color) {
            cursorColor = color;
            return this;
        }

        public Builder setCursorSize(float size) {
            cursorSize = size;
            return this;
        }

        public Builder setCopyEnabled(boolean enabled) {
            copyEnabled = enabled;
            return this;
        }

        public Builder setTopicEnabled(boolean enabled) {
            topicEnabled = enabled;
            return this;
        }

        public Builder setTopLimit(int limit) {
            topLimit = limit;
            return this;
        }

        public Builder setBottomLimit(int limit) {
            bottomLimit = limit;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
