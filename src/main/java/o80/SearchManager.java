/*
 * Wires a page's search UI. setSearchContainer finds the first EditText inside the container,
 * makes a tap on the container open the search, and forwards every text change to the listener.
 * The searching flag, set by open() and cleared by close(), decides whether Back and refresh() do
 * anything. Opening hides the message container and asks the listener to clear the search view;
 * closing empties the field, shows the message container and asks for the default fragment.
 * setListener may be called before or after setSearchContainer, since the watcher reads the
 * listener field only when the text changes.
 */
package o80;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The search bar of a page: it finds the text field in the search container, tells its listener
 * of each change of the text, and switches between the page's message container and the search
 * container; Back closes an open search.
 */
public class SearchManager {

    private final Activity activity;
    private Listener listener;
    private View root;
    private View messageContainer;
    private View searchContainer;
    private EditText input;
    /**
     * False until the search container is tapped, and false again after close().
     */
    private boolean searching;

    private SearchManager(Activity activity) {
        this.activity = activity;
    }

    public static SearchManager create(Activity activity) {
        return new SearchManager(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void attach(View root) {
        this.root = root;
    }

    public void setMessageContainer(View messageContainer) {
        this.messageContainer = messageContainer;
    }

    public void setSearchContainer(View searchContainer) {
        this.searchContainer = searchContainer;
        // If the container is null or holds no EditText, input stays null, and then setHint,
        // refresh and the text watcher do nothing.
        input = findEditText(searchContainer);
        if (searchContainer != null) {
            searchContainer.setOnClickListener(v -> open());
        }
        if (input != null) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.onSearchTextChanged(s);
                    }
                }
            });
        }
    }

    public void setHint(String hint) {
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    /** Back closes an open search; true when it did. */
    public boolean handleKeyDown(int keyCode) {
        // Any other key, or Back with no search open, returns false so the caller can handle it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && searching) {
            close();
            return true;
        }
        return false;
    }

    /** Runs the search again on the text in the field. */
    public void refresh() {
        // Lets the page run the search again after its data changes, passing the field's current
        // text. It does nothing while no search is open.
        if (searching && input != null && listener != null) {
            listener.onSearchTextChanged(input.getText());
        }
    }

    private void open() {
        // The flag is set before the listener is told, so a listener that calls refresh() from
        // these callbacks already sees an open search.
        searching = true;
        if (messageContainer != null) {
            messageContainer.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(true);
            listener.clearSearchView();
        }
    }

    private void close() {
        // The flag is cleared before the field is emptied. When the watcher reports the empty
        // text, refresh() and Back already treat the search as closed.
        searching = false;
        if (input != null) {
            input.setText("");
        }
        if (messageContainer != null) {
            messageContainer.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(false);
            listener.showDefaultFragment();
        }
    }

    /**
     * Searches depth-first in child order. The container itself counts if it is an EditText, and
     * the first EditText found wins.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface Listener {

        void onVisibilityChanged(boolean visible);

        void showDefaultFragment();

        void clearSearchView();

        void onSearchTextChanged(Editable s);
    }
}
