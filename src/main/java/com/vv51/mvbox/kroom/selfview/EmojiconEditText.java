/*
 * An EditText that stores an emoji size from the Emojicon styleable, defaulting to the text size.
 * When built from XML it installs input filters and keeps android:maxLength in force. Copy, cut
 * and paste context-menu actions can be sent to listeners instead of the default clipboard
 * handling.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vv51.mvbox.R;

public class EmojiconEditText extends EditText {
	private int emojiconSize;
    private int defaultTextSize;
	private int maxLength = -1;
	public PasteListener pasteListener;
	public CopyListener copyListener;
	public EmojiconEditText(Context context) {
		super(context);
		// This constructor skips initAttributes, so no input filters are installed and maxLength
		// stays at -1.
		emojiconSize = (int) getTextSize();
	    defaultTextSize = (int) getTextSize();
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes( AttributeSet attrs )
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.recycle();

        defaultTextSize = (int) getTextSize();
        setText(getText());

		if(attrs != null){
			// Reads android:maxLength directly from the raw attribute set; -1 means the attribute
			// is absent.
			maxLength = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "maxLength", -1);

			InputFilter emotionFilter = new InputFilter() {

				@Override
				public CharSequence filter(CharSequence source, int start, int end,
										   Spanned dest, int dstart, int dend) {
					// Copies the incoming range source[start, end) as plain characters; the spans
					// are added below if the source has any.
					StringBuffer buffer = new StringBuffer();
					for (int i = start; i < end; i++) {
						buffer.append(source.charAt(i));
					}

					if (source instanceof Spanned) {
						SpannableString sp = new SpannableString(buffer);
						try {
							// Passing a null type copies every span in the range; if copying
							// fails, the text is still returned without the spans.
							TextUtils.copySpansFrom((Spanned)source, start, end, null, sp, 0);
						}catch (Exception e){
							return sp;
						}
						//Invalid start/end indexes
						return sp;
					} else {
						return buffer;
					}
				}
			};

			// setFilters replaces the whole filter array, including the length filter TextView
			// builds from android:maxLength, so the limit is added again here.
			if (maxLength > 0) {
				InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(
						maxLength);

				setFilters(new InputFilter[] { emotionFilter, lengthFilter });
			} else {
				setFilters(new InputFilter[] { emotionFilter });
			}
		}
    }
	public void setEmojiconSize(int pixels)
	{
		emojiconSize = pixels;
	}

    public int getEmojiconSize()
    {
        return emojiconSize;
    }


	@Override
	public boolean onTextContextMenuItem(int id) {
		if (pasteListener == null && copyListener == null) {
			return super.onTextContextMenuItem(id);
		}
		// Copy and cut go to copyListener with a flag that is true only for cut, and returning
		// true skips the default clipboard action; if only pasteListener is set, copy and cut fall
		// through to the default handling.
		if ((id == android.R.id.copy || id == android.R.id.cut) && copyListener != null) {
			if (id == android.R.id.copy) {
				copyListener.onCopy(false);
			} else {
				copyListener.onCopy(true);
			}
			return true;
		} else if (id == android.R.id.paste && pasteListener != null) {
			pasteListener.onPaste();
			return true;
		}
		return super.onTextContextMenuItem(id);
	}

	public void setPasteListener(PasteListener pasteListener) {
		this.pasteListener = pasteListener;
	}

	public void setCopyListener(CopyListener copyListener) {
		this.copyListener = copyListener;
	}


	public interface PasteListener {
		void onPaste();
	}

	public interface CopyListener {
		void onCopy(boolean cut);
	}
}
