/*
 * Keeps the history in a list that outlives the view: addHistory updates it at any time, and
 * showHistories rebuilds the whole view from it whenever the view exists. The view is a vertical
 * LinearLayout of TextViews; touching it asks the callback to hide the keyboard, and tapping a
 * line hands that item to the callback.
 */
package globalsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import history.HistoryListener;

/**
 * The searches made on the screen, newest first, one line each; a keyword searched again moves
 * to the top. Tapping a line searches it again; the screen hears whether the list is empty.
 */
public class SearchHistoryFragment extends Fragment {

    private final List<SearchHistoryInfo> histories = new ArrayList<>();
    private HistoryListener.HandlerCallback handlerCallback;
    private OnEmptyStateListener onEmptyStateListener;
    private LinearLayout listView;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    public void setHandlerCallback(HistoryListener.HandlerCallback handlerCallback) {
        this.handlerCallback = handlerCallback;
    }

    public void setOnEmptyStateListener(OnEmptyStateListener onEmptyStateListener) {
        this.onEmptyStateListener = onEmptyStateListener;
    }

    public void addHistory(SearchHistoryInfo item) {
        // Walking from the end means removing index i leaves the indices still to visit unchanged,
        // and every earlier copy of the keyword goes, not only the first.
        for (int i = histories.size() - 1; i >= 0; i--) {
            // A stored null keyword never matches, and an added item with a null keyword matches
            // nothing, so null lines can repeat.
            if (histories.get(i).getKeyword() != null && histories.get(i).getKeyword().equals(item.getKeyword())) {
                histories.remove(i);
            }
        }
        histories.add(0, item);
        showHistories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new LinearLayout(inflater.getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not stop the
        // touch's other handling.
        listView.setOnTouchListener((v, event) -> {
            if (handlerCallback != null) {
                handlerCallback.onHideKeyboard();
            }
            return false;
        });
        // Draws any history that was added before the view existed.
        showHistories();
        return listView;
    }

    private void showHistories() {
        // Without a view, only the list changes; the empty-state report below still goes out.
        if (listView != null) {
            listView.removeAllViews();
            for (SearchHistoryInfo item : histories) {
                TextView line = new TextView(listView.getContext());
                line.setText(item.getKeyword());
                line.setOnClickListener(v -> {
                    if (handlerCallback != null) {
                        handlerCallback.onHistorySelected(item);
                    }
                });
                listView.addView(line);
            }
        }
        // Sent on every rebuild, including from onCreateView, so the screen's empty state follows
        // each change.
        if (onEmptyStateListener != null) {
            onEmptyStateListener.onEmptyState(histories.isEmpty());
        }
    }

    public interface OnEmptyStateListener {
        void onEmptyState(boolean empty);
    }
}
