/*
 * Binds one automatic subtitle result to an EditText: the field starts with the result's text, and
 * the timing kept here can be replaced. getResult writes the field's current text and that timing
 * back into the same result object, so isModified should be asked first, since afterwards the
 * result's times equal the timing. Each text change is checked for a newline; when one is found
 * and a callback is set, two new results are built and passed to the callback.
 */
package subtitle;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.vv51.mvbox.repository.entities.AutoSubtitleTextResult;

/**
 * Edits one automatic subtitle line in its row's text field: the text typed there and the timing
 * applied to it make the line's result; a new line typed in the text breaks the line in two, its
 * time shared in proportion to the two texts' lengths.
 */
public class SubtitlePresenter {
    private final AutoSubtitleTextResult result;
    private final EditText editText;
    private final String originalText;
    private SubtitleTiming timing;
    private SubtitleCallback callback;

    public SubtitlePresenter(AutoSubtitleTextResult result, EditText editText) {
        this.result = result;
        this.editText = editText;
        // A null text counts as empty, so the field and the isModified comparison both start from
        // the same string.
        originalText = result.getText() == null ? "" : result.getText();
        timing = new SubtitleTiming(result.getStart(), result.getEnd());
        editText.setText(originalText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                splitAtNewLine(s.toString());
            }
        });
    }

    public void setCallback(SubtitleCallback callback) {
        this.callback = callback;
    }

    public AutoSubtitleTextResult getResult() {
        result.setText(editText.getText().toString());
        result.setStart(timing.getStart());
        result.setEnd(timing.getEnd());
        return result;
    }

    public SubtitleTiming getTiming() {
        return timing;
    }

    public void applyTiming(SubtitleTiming timing) {
        this.timing = timing;
        if (callback != null) {
            callback.onTimingChanged();
        }
    }

    public boolean isModified() {
        return !TextUtils.equals(originalText, editText.getText())
                || timing.getStart() != result.getStart() || timing.getEnd() != result.getEnd();
    }

    /** The row is done with its edit: the text field gives up the focus. */
    public void clear() {
        editText.clearFocus();
    }

    private void splitAtNewLine(String text) {
        int index = text.indexOf('\n');
        // Without a callback the newline just stays in the field.
        if (index < 0 || callback == null) {
            return;
        }
        String first = text.substring(0, index);
        // Everything after the first newline becomes the second line, with any further newlines
        // removed.
        String second = text.substring(index + 1).replace("\n", "");
        int length = first.length() + second.length();
        int duration = timing.getEnd() - timing.getStart();
        // The split falls in proportion to text length: start 1000, end 4000, "ab" and "abcd" give
        // 1000 + 3000*2/6 = 2000; with both texts empty it falls at the midpoint.
        int middle = timing.getStart() + (length == 0 ? duration / 2 : duration * first.length() / length);
        callback.onResultsReady(new AutoSubtitleTextResult[]{
                line(first, timing.getStart(), middle), line(second, middle, timing.getEnd())});
    }

    private static AutoSubtitleTextResult line(String text, int start, int end) {
        AutoSubtitleTextResult line = new AutoSubtitleTextResult();
        line.setText(text);
        line.setStart(start);
        line.setEnd(end);
        return line;
    }
}
