/*
 * Tracks whether the expression panel is open in one flag and moves focus back to the edit box
 * when the keyboard side is chosen; input box events either insert panel text or close the panel.
 */
package expression;

import android.text.Spannable;
import android.widget.EditText;

import com.vv51.mvbox.selfview.inputbox.ExprInputBoxEvent;
import com.vv51.mvbox.selfview.inputbox.InputBoxExpressionView;

/**
 * Switches an edit box between the soft keyboard and the expression panel below it.
 */
public class ExpressionPresenter {

    private final EditText editText;
    private final InputBoxExpressionView expressionView;
    private boolean expressionShown;

    public ExpressionPresenter(EditText editText, InputBoxExpressionView expressionView) {
        this.editText = editText;
        this.expressionView = expressionView;
    }

    public void start() {
        expressionShown = false;
    }

    public void setExpressionShown(boolean expressionShown) {
        this.expressionShown = expressionShown;
    }

    public void clickExpression() {
        // A tap toggles the panel; closing it focuses the edit box again.
        expressionShown = !expressionShown;
        if (!expressionShown) {
            editText.requestFocus();
        }
    }

    public void clickInput() {
        expressionShown = false;
        editText.requestFocus();
    }

    public void hide() {
        expressionShown = false;
    }

    /** An input box event: 2 puts its text in at the cursor, 3 closes the panel. */
    public void notifyObservers(ExprInputBoxEvent event) {
        if (event.what == 2 && event.obj instanceof Spannable) {
            // getSelectionStart is -1 when the box has no selection, so it is clamped to 0 and the
            // text goes in at the start.
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), (Spannable) event.obj);
        } else if (event.what == 3) {
            hide();
        }
    }
}
