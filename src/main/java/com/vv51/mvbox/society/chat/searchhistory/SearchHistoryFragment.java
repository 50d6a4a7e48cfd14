package com.vv51.mvbox.society.chat.searchhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The results page of a chat-history search of one user or group (type: which kind of message
 * is searched). A bare page: the search itself is not in the tree; it keeps the keyword asked.
 */
public class SearchHistoryFragment extends Fragment {

    private SearchDismissListener dismissListener;
    private String keyword;

    public static SearchHistoryFragment newInstance(int type, boolean showResult, String toUserId, long groupId) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("show_result", showResult);
        args.putString("b_key_to_user_id", toUserId);
        args.putLong("b_key_group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setDismissListener(SearchDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void search(String keyword) {
        this.keyword = keyword;
    }
}
