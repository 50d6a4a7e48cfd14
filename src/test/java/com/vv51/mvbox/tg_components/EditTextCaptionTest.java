/*
 * Bolds the whole eleven-character text and selects its first five characters. It then applies
 * italic through the private applyTextStyle, called by reflection, and checks the part after the
 * selection. That part must keep exactly one bold span, cut to start at 5, where the selection
 * ends, and still end at 11.
 */
package com.vv51.mvbox.tg_components;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.Spanned;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/** A style chosen from the selection menu styles the selection and leaves the rest of the text as it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditTextCaptionTest {

    @Test
    public void restylingPartOfABoldPhraseKeepsTheRestBold() throws Exception {
        EditTextCaption editText = new EditTextCaption(RuntimeEnvironment.getApplication(), null);
        editText.setText("hello world");
        TextStyleSpan.Options bold = new TextStyleSpan.Options();
        bold.flags = TextStyleSpan.FLAG_BOLD;
        // The range 0 to 11 covers all of "hello world", so the selection lies inside the bold
        // span.
        editText.getText().setSpan(new TextStyleSpan(bold), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(0, 5);

        // applyTextStyle is private, so it is looked up by its name and int parameter and opened
        // with setAccessible; renaming it or changing its parameter makes this lookup throw
        // NoSuchMethodException.
        Method applyTextStyle = EditTextCaption.class.getDeclaredMethod("applyTextStyle", int.class);
        applyTextStyle.setAccessible(true);
        applyTextStyle.invoke(editText, R.id.menu_italic);

        Editable text = editText.getText();
        // Spans overlapping 6 to 11 cover "world"; exactly one may overlap it, it must carry only
        // the bold flag, and it must run from 5 to 11.
        TextStyleSpan[] rest = text.getSpans(6, 11, TextStyleSpan.class);
        assertEquals(1, rest.length);
        assertEquals(TextStyleSpan.FLAG_BOLD, rest[0].getFlags());
        assertEquals(5, text.getSpanStart(rest[0]));
        assertEquals(11, text.getSpanEnd(rest[0]));
    }
}
