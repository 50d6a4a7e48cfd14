package com.vv51.mvbox.home.newattention.grouping;

import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The attention tab's group panel under the home title bar (tab 2): the groups in an
 * {@link AttentionGroupView} in the panel's root; a tapped group is told to the group listener and
 * closes the panel.
 */
public class AttentionGroupCallbacks extends FindTabHelper {

    private static final int TAB_ATTENTION = 2;

    /** The group and the user kind selected in the panel (either may be null while none is). */
    public interface OnGroupSelectListener {
        void onGroupSelected(AttentionGroupInfo group, AttentionGroupInfo user);
    }

    /** One group tapped. */
    public interface OnGroupClickListener {
        void onGroupClick(AttentionGroupInfo group);
    }

    private final AttentionGroupView groupView;

    public AttentionGroupCallbacks(View root) {
        super(root, TAB_ATTENTION);
        groupView = new AttentionGroupView(root.getContext());
        ((ViewGroup) root).addView(groupView);
    }

    public void setOnGroupSelectedListener(OnGroupClickListener listener) {
        groupView.setItemClickListener((group, user) -> {
            dismiss();
            listener.onGroupClick(group != null ? group : user);
        });
    }

    public void setGroups(List<AttentionGroupInfo> groups) {
        groupView.setData(groups == null ? new ArrayList<>() : new ArrayList<>(groups), new ArrayList<>());
    }

    public void clear() {
        groupView.setData(new ArrayList<>(), new ArrayList<>());
    }
}
