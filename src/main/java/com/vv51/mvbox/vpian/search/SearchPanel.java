/*
 * Shows a dialog with a search box over two optional start pages and a result page, each supplied
 * as a fragment by the builder. The keyboard's search key, Enter and the search button all call
 * search, as pages do through Host. search trims the word, records it, hides the start pages and
 * hands the word to the result fragment when it is a Searcher. Words are kept per entry id in
 * shared preferences, newest first.
 */
package com.vv51.mvbox.vpian.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search panel of an entry (1002 the recite page's): a search box over two pages shown while
 * nothing is searched (the first and second fragments) and the result page (the search fragment,
 * a {@link Searcher}) shown once a word is searched. The pages reach the panel as their parent
 * fragment ({@link Host}); each entry keeps its last searched words.
 */
public final class SearchPanel {

    /**
     * The most words kept per entry. remember drops words from the end past this, so the 11th
     * distinct word pushes out the oldest.
     */
    private static final int HISTORY_SIZE = 10;

    private SearchPanel() {
    }

    /** The result page: searches the word it is given. */
    public interface Searcher {

        void search(String keyword);
    }

    /** The panel as its pages see it. */
    public interface Host {

        /** Searches the word: it goes into the box and the history, and the result page shows it. */
        void search(String keyword);

        /** The entry's last searched words, newest first. */
        List<String> getHistory();
    }

    public static class Builder {

        private final int entryId;
        private Fragment searchFragment;
        private Fragment firstFragment;
        private Fragment secondFragment;

        public Builder(int entryId) {
            this.entryId = entryId;
        }

        public Builder setSearchFragment(Fragment searchFragment) {
            this.searchFragment = searchFragment;
            return this;
        }

        public Builder setFirstFragment(Fragment firstFragment) {
            this.firstFragment = firstFragment;
            return this;
        }

        public Builder setSecondFragment(Fragment secondFragment) {
            this.secondFragment = secondFragment;
            return this;
        }

        /**
         * The entry id goes in the arguments so prefs can find it, while the fragments are handed
         * over as fields. The caller gets the dialog back.
         */
        public PanelDialog show(FragmentManager fragmentManager) {
            PanelDialog dialog = new PanelDialog();
            Bundle args = new Bundle();
            args.putInt("entry_id", entryId);
            dialog.setArguments(args);
            dialog.searchFragment = searchFragment;
            dialog.firstFragment = firstFragment;
            dialog.secondFragment = secondFragment;
            dialog.show(fragmentManager, "SearchPanel");
            return dialog;
        }
    }

    /**
     * Hosts the pages as child fragments, so each page finds this dialog as its parent fragment
     * and calls search or getHistory through Host.
     */
    public static class PanelDialog extends DialogFragment implements Host {

        private Fragment searchFragment;
        private Fragment firstFragment;
        private Fragment secondFragment;
        private EditText input;
        private View startPages;
        private View resultPage;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The pages are handed in by the builder and not kept: a recreated panel closes.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_search_panel, container, false);
            input = view.findViewById(R.id.et_search_panel_input);
            startPages = view.findViewById(R.id.ll_search_panel_start);
            resultPage = view.findViewById(R.id.fl_search_panel_result);
            // Returning true marks the action as handled; any other action falls through to the
            // keyboard's default behaviour.
            input.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(input.getText().toString());
                    return true;
                }
                return false;
            });
            view.findViewById(R.id.tv_search_panel_search).setOnClickListener(v -> search(input.getText().toString()));
            view.findViewById(R.id.tv_search_panel_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Puts each page into its container in the panel layout. commitNow runs the
            // transaction at once, so the pages exist before any search reaches them.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (firstFragment != null) {
                transaction.add(R.id.fl_search_panel_first, firstFragment);
            }
            if (secondFragment != null) {
                transaction.add(R.id.fl_search_panel_second, secondFragment);
            }
            if (searchFragment != null) {
                transaction.add(R.id.fl_search_panel_result, searchFragment);
            }
            transaction.commitNowAllowingStateLoss();
        }

        @Override
        public void search(String keyword) {
            // Null or blank input stops here with no change; otherwise the trimmed word is used,
            // so "  rose " becomes "rose".
            String word = keyword == null ? "" : keyword.trim();
            if (word.isEmpty()) {
                return;
            }
            // Rewrites the box only when its text differs, as when trimming removed spaces or a
            // page searched a history word.
            if (!word.equals(input.getText().toString())) {
                input.setText(word);
            }
            remember(word);
            startPages.setVisibility(View.GONE);
            resultPage.setVisibility(View.VISIBLE);
            // A null result page, or one that is not a Searcher, still gets the page switch and
            // the history entry, just no search call.
            if (searchFragment instanceof Searcher) {
                ((Searcher) searchFragment).search(word);
            }
        }

        @Override
        public List<String> getHistory() {
            String saved = prefs().getString("history", "");
            // Returns a new ArrayList on each call. Arrays.asList alone is fixed-size, and
            // remember's remove and add(0) would throw on it.
            List<String> words = new ArrayList<>();
            // The history is one string of words joined by newlines. This guard is needed because
            // splitting an empty string yields one empty word, which would show as a blank entry.
            if (!saved.isEmpty()) {
                words.addAll(Arrays.asList(saved.split("\n")));
            }
            return words;
        }

        /**
         * Moves the word to the front without duplicates, then trims the list. With [a, b, c],
         * searching b gives [b, a, c], and a new d gives [d, a, b, c].
         */
        private void remember(String word) {
            List<String> words = getHistory();
            words.remove(word);
            words.add(0, word);
            while (words.size() > HISTORY_SIZE) {
                words.remove(words.size() - 1);
            }
            prefs().edit().putString("history", String.join("\n", words)).apply();
        }

        private SharedPreferences prefs() {
            // Each entry id has its own preferences file, so entry 1002 uses search_panel_1002.
            // requireContext and requireArguments throw if the dialog is detached or has no
            // arguments.
            return requireContext().getSharedPreferences("search_panel_" + requireArguments().getInt("entry_id"), Context.MODE_PRIVATE);
        }
    }
}
