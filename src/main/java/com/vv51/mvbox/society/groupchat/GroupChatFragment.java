package com.vv51.mvbox.society.groupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.groupchat.groupchatmanagerment.GroupChatManagementActivity;

/**
 * The group chat's content (in GroupChatActivity's fl_fillview): the group it was opened on
 * (arguments group_id, at_user_id, extra, from_type, search_history_info), its title, and the
 * title bar's cancel and more actions.
 */
public class GroupChatFragment extends Fragment {

    private TextView titleView;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = new TextView(inflater.getContext());
        titleView.setText(title);
        return titleView;
    }

    private long getGroupId() {
        return getArguments() == null ? -1 : getArguments().getLong("group_id", -1);
    }

    /** Shown as the content's heading once the presenter knows the group. */
    public void showTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The title bar's cancel: leaves the selection mode, so the back button shows again. */
    public void onCancelClicked(boolean cancel) {
        if (cancel && getActivity() instanceof GroupChatActivity) {
            ((GroupChatActivity) getActivity()).setCancelVisible(false);
        }
    }

    /** The title bar's more button: the group's management screen. */
    public void onMoreClicked() {
        GroupChatManagementActivity.launch((BaseFragmentActivity) getActivity(), getGroupId(), false);
    }
}
