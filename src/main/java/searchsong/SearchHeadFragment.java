/*
 * Builds a row in code with a single-line keyword field and a search text button. Either the
 * keyboard action or a tap on the button trims the text, hides the keyboard and passes the keyword
 * to the listener set through setSearchListener. Nothing happens when the keyword is blank or no
 * listener is set.
 */
package searchsong;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

/** The search page's head: the keyword box; the search key or button hands the keyword on. */
public class SearchHeadFragment extends Fragment {

    public interface SearchListener {
        void onSearch(String keyword);
    }

    private EditText keywordEdit;
    private SearchListener listener;

    public static SearchHeadFragment newInstance() {
        return new SearchHeadFragment();
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        keywordEdit = new EditText(context);
        keywordEdit.setSingleLine();
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Every editor action starts a search, not only the search action, and returning true
        // consumes it.
        keywordEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            search();
            return true;
        });
        // A width of 0 with weight 1 lets the field fill the row while the button keeps its
        // natural width.
        root.addView(keywordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(context);
        searchButton.setText(R.string.search);
        searchButton.setOnClickListener(v -> search());
        root.addView(searchButton);
        return root;
    }

    private void search() {
        String keyword = keywordEdit.getText().toString().trim();
        // With no listener or a blank keyword, the keyboard also stays open.
        if (listener != null && !keyword.isEmpty()) {
            hideSoftInput();
            listener.onSearch(keyword);
        }
    }

    public void hideSoftInput() {
        // keywordEdit exists only after onCreateView, so earlier calls do nothing.
        if (keywordEdit == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) keywordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the field's window, with no flags.
        manager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
    }
}
