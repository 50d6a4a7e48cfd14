/*
 * A custom selection action mode calls onPrepareTextStyleMenu when the menu is prepared. Clicking
 * an item maps its id to one TextStyleSpan flag in applyTextStyle, which rewrites the style spans
 * over the selection and then notifies the delegate. The other setters store a field or forward to
 * EditText's hint, alignment and cursor methods.
 */
package com.vv51.mvbox.tg_components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;

/**
 * The chat's input field (after Telegram's EditTextCaption): an EditText whose selection menu
 * offers text styles (bold, italic, monospace, strike-through, underline, regular) that a subclass
 * adds in {@link #onPrepareTextStyleMenu}; a chosen style is set on the selection and the delegate
 * is told that the spans changed.
 */
public class EditTextCaption extends EditText {

    /** Told when a style changed the text's spans. */
    public interface EditTextCaptionDelegate {
        void onSpansChanged();
    }

    private EditTextCaptionDelegate delegate;
    private View windowView;
    private boolean supportRtlHint;
    private boolean allowTextEntitiesIntersection;

    public EditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning true lets the mode appear; the style items are added later, in the
                // prepare step.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                onPrepareTextStyleMenu(mode, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Unknown ids return false so the system's own items, such as copy and paste, are
                // handled as usual. The mode is finished only after a style was applied.
                if (applyTextStyle(item.getItemId())) {
                    mode.finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** Adds the style items to the selection menu; none here. */
    protected void onPrepareTextStyleMenu(@NonNull ActionMode mode, @NonNull Menu menu) {
    }

    private boolean applyTextStyle(int itemId) {
        // Each menu id maps to a single flag, so one click applies one style rather than a
        // combination.
        int flags;
        if (itemId == R.id.menu_bold) {
            flags = TextStyleSpan.FLAG_BOLD;
        } else if (itemId == R.id.menu_italic) {
            flags = TextStyleSpan.FLAG_ITALIC;
        } else if (itemId == R.id.menu_mono) {
            flags = TextStyleSpan.FLAG_MONO;
        } else if (itemId == R.id.menu_strike) {
            flags = TextStyleSpan.FLAG_STRIKE;
        } else if (itemId == R.id.menu_underline) {
            flags = TextStyleSpan.FLAG_UNDERLINE;
        } else if (itemId == R.id.menu_regular) {
            flags = 0;
        } else {
            return false;
        }
        Editable text = getText();
        // A selection dragged backwards has start after end, so min and max put them in order. A
        // value of -1 means there is no selection.
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        // With no text or an empty selection nothing is styled, and false leaves the menu open.
        if (text == null || start < 0 || start == end) {
            return false;
        }
        // Regular clears the selection's styles; a style replaces the ones inside the selection
        // unless styles may overlap. A style's part outside the selection keeps it.
        if (flags == 0 || !allowTextEntitiesIntersection) {
            // Example: a bold span over 2..10 with selection 4..7 is removed, set again over 2..4,
            // and a new bold span is made for 7..10. Italic is then set over 4..7.
            for (TextStyleSpan span : text.getSpans(start, end, TextStyleSpan.class)) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start) {
                    // The original span object is reused for the left part; the right part needs a
                    // new span with the copied flags.
                    text.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    TextStyleSpan.Options rest = new TextStyleSpan.Options();
                    rest.flags = span.getFlags();
                    text.setSpan(new TextStyleSpan(rest), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Regular (0) adds nothing after the clearing above.
        if (flags != 0) {
            TextStyleSpan.Options options = new TextStyleSpan.Options();
            options.flags = flags;
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the selection from taking the
            // style.
            text.setSpan(new TextStyleSpan(options), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The delegate is optional and is told once, after all span edits are done.
        if (delegate != null) {
            delegate.onSpansChanged();
        }
        return true;
    }

    /** Lays the text out again with its current spans. */
    public void invalidateSpans() {
        // Spans changed in place can change glyph widths (bold, monospace), so the text needs both
        // a relayout and a redraw.
        requestLayout();
        invalidate();
    }

    public void setDelegate(EditTextCaptionDelegate delegate) {
        this.delegate = delegate;
    }

    public void setWindowView(View windowView) {
        this.windowView = windowView;
    }

    public void setSupportRtlHint(boolean supportRtlHint) {
        this.supportRtlHint = supportRtlHint;
        // Passing false leaves the current alignment as it is; it is not reset.
        if (supportRtlHint) {
            setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        }
    }

    public void setAllowTextEntitiesIntersection(boolean allow) {
        this.allowTextEntitiesIntersection = allow;
    }

    public void setHintText(CharSequence hint) {
        setHint(hint);
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    public void setCursorColor(int color) {
        // setTextCursorDrawable exists only from API 29 (Q); older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            // The width is 2dp rounded to pixels: density 2.75 gives 5.5, which rounds to 6 px.
            cursor.setSize(Math.round(2 * getResources().getDisplayMetrics().density), 0);
            setTextCursorDrawable(cursor);
        }
    }
}
