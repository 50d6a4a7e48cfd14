/*
 * An edit field that holds an emoji size in pixels and lets callers take over copy, cut and paste
 * from the text context menu through listeners. The XML constructors read the size from the
 * Emojicon attributes and read android:maxLength. They then install a filter that re-copies each
 * insertion with its spans, followed by a length filter when the limit is positive. The plain
 * constructor sets the size to the text size and adds no filters.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vv51.mvbox.R;

public class EmojiconEditText extends EditText
{
    private int emojiconSize;
    private int maxLength = -1;
    /**
     * Null means the default menu action runs for paste; the same holds for copyListener with copy
     * and cut.
     */
    public PasteListener pasteListener;
    public CopyListener copyListener;

    private int defaultTextSize;

    public EmojiconEditText(Context context)
    {
        super(context);
        emojiconSize = (int)getTextSize();
        defaultTextSize = (int)getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * apply attributes from XML layout
     */
    private void applyAttributes(AttributeSet attrs)
    {
        // Falls back to the current text size when emojiconSize is not given in XML.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int)a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.recycle();
        defaultTextSize = (int)getTextSize();
        setText(getText());
        if(attrs != null){
            // Reads the raw android:maxLength value, or -1 when it is absent. setFilters below
            // replaces the whole filter array TextView built from that attribute, so the limit is
            // added back as a LengthFilter.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
            // Returning non-null replaces the inserted range with this copy; source "abc" with
            // arg1 1 and arg2 3 yields "bc". For spanned input, the spans in that range are
            // shifted to start at offset 0. If copying them throws, the copy is still returned.
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int arg1, int arg2,
                                           Spanned arg3, int arg4, int arg5) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = arg1; i < arg2; i++) {
                        buffer.append(source.charAt(i));
                    }
                    if (!(source instanceof Spanned)) {
                        return buffer;
                    } else {
                        SpannableString spannableString = new SpannableString(buffer);
                        try {
                            TextUtils.copySpansFrom((Spanned) source, arg1, arg2,
                                    null, spannableString, 0);
                        } catch (Exception e) {
                        }
                        return spannableString;
                    }
                }
            };
            // With maxLength 0 or -1, only the span-keeping filter is set, so this method adds no
            // length limit.
            if(maxLength > 0){
                setFilters(new InputFilter[] { filter, new InputFilter.LengthFilter(maxLength) });
            } else {
                setFilters(new InputFilter[] { filter });
            }

        }
    }

    /**
     * get size of emojicon in pixels.
     */
    public int getEmojiconSize()
    {
        new StringBuilder().append("EmojiconSpan: getEmojiconSize = ").append(emojiconSize);
        return emojiconSize;
    }

    /**
     * set size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels)
    {
        new StringBuilder().append("EmojiconSpan: setEmojiconSize = ").append(pixels);
        emojiconSize = pixels;
    }

    /**
     * Copy calls onCopy(false) and cut calls onCopy(true). Those two, and paste, return true so
     * the default action does not run. Any item whose listener is null, and every other item,
     * falls through to the default handling.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (pasteListener != null || copyListener != null) {
            if ((id == android.R.id.copy || id == android.R.id.cut) && copyListener != null) {
                if (id == android.R.id.copy) {
                    copyListener.onCopy(false);
                } else {
                    copyListener.onCopy(true);
                }
                return true;
            }

            if (id == android.R.id.paste && pasteListener != null) {
                pasteListener.onPaste();
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Handles paste instead of the default context menu action
     */
    public interface PasteListener {
        void onPaste();
    }

    /**
     * Handles copy and cut instead of the default context menu action
     */
    public interface CopyListener {
        void onCopy(boolean isCut);
    }

    public void setPasteListener(PasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    public void setCopyListener(CopyListener copyListener) {
        this.copyListener = copyListener;
    }
}
