/*
 * A dialog that lists the channel's subscribers as tappable rows so the user can pick one. On view
 * creation it builds a MemberListAdapter and an AccompanyPresenter with itself as the callback,
 * then asks for the first page. Each loaded page is appended, and while more remain the next page
 * is requested at once, so the whole list ends up loaded. A tap hands the member to the listener
 * and closes the dialog. Closing releases the presenter and then tells the callback.
 */
package com.vv51.mvbox.channel.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.List;

/**
 * Picks a member of the channel: lists the channel's subscribers (as the subscribers page loads
 * them) and hands the tapped one to the listener.
 */
public class AdminDialog extends DialogFragment implements ReportCallback {

    /** Told the member picked. */
    public interface AdminDialogListener {
        default void onMemberSelected(ChannelMember member) {
        }
    }

    /** Told when the dialog closes. */
    public interface DialogCallback {
        default void onDialogDismissed() {
        }
    }

    private static final String KEY_CHANNEL_ID = "channel_id";

    /**
     * Listener and callback are plain fields, not arguments, so they are null after the system
     * recreates the fragment until they are set again. Every use checks for null.
     */
    private AdminDialogListener listener;
    private DialogCallback callback;
    private MemberListAdapter adapter;
    private AccompanyPresenter presenter;

    public static AdminDialog newInstance(long channelId) {
        AdminDialog dialog = new AdminDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_CHANNEL_ID, channelId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(AdminDialogListener listener) {
        this.listener = listener;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MemberListAdapter();
        adapter.setActionListener(new MemberListAdapter.MemberViewHolder.MemberActionListener() {
            @Override
            public void onMemberClicked(MemberListAdapter.MemberViewHolder holder) {
                if (listener != null) {
                    listener.onMemberSelected(holder.getMember());
                }
                // The listener runs first, so it gets the member before the dialog goes. Allowing
                // state loss lets the dismissal happen even after the state has been saved.
                dismissAllowingStateLoss();
            }
        });
        list.setAdapter(adapter);
        // -1 stands in for the channel id when the dialog was made without newInstance.
        long channelId = getArguments() == null ? -1 : getArguments().getLong(KEY_CHANNEL_ID, -1);
        presenter = new AccompanyPresenter(this, channelId);
        presenter.loadMore();
        return list;
    }

    @Override
    public void onMembersLoaded(@NonNull List<AdminListItem> items, boolean hasMore, int count) {
        adapter.appendMembers(items);
        // Asks for the next page right away. The presenter's noMore flag ends the chain after the
        // last page.
        if (hasMore) {
            presenter.loadMore();
        }
    }

    @Override
    public void onMembersRefreshed(List<AdminListItem> items, boolean hasMore, int count) {
        // Replaces every current row, from position 0 up to the adapter's item count.
        adapter.replaceMembers(0, adapter.getItemCount(), items);
    }

    @Override
    public void onMemberRemoved(ChannelMember item) {
        adapter.removeMember(item);
    }

    @Override
    public void onLoadFailed() {
        // A failed page ends paging for this dialog: later loadMore calls return at once, and the
        // rows already shown stay.
        presenter.onNoMore();
    }

    @Override
    public void onReportClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Released before the callback runs, so no page answer can reach the adapter once the view
        // is gone.
        presenter.release();
        if (callback != null) {
            callback.onDialogDismissed();
        }
        super.onDestroyView();
    }
}
